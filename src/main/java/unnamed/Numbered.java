/*
 * Interface for objects that expose an integer number.
 */
package unnamed;

public interface Numbered {
    int getNumber();
}
