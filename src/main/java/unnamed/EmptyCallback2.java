/*
 * Empty final AdListener; it compiles only because the interface requires no methods.
 */
package unnamed;

public final class EmptyCallback2 implements AdListener {
}
