/*
 * Empty marker interface; implementing it only tags a type.
 */
package unnamed;

public interface EntityMarker {
}
