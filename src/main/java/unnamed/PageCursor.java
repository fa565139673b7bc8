/*
 * Declares two accessors, next and déjàVu, returning some and AudioRecord.
 */
package unnamed;

public interface PageCursor {

    some next();

    AudioRecord déjàVu();
}
