/*
 * Empty final class with no members; only its type is available to other code.
 */
package unnamed;

public final class VoidMarker {

}
