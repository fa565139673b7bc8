/*
 * Declares an empty tag interface with no members.
 */
package unnamed;

public interface Marker {}
