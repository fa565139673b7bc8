/*
 * Declares no members; implementers carry only the type itself.
 */
package unnamed;

public interface EmptyMarker5 {}
