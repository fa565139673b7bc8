/*
 * Holds one shared, empty TrueSupplier.Source as a static default.
 */
package unnamed;

public final class DefaultListenerHolder implements ReadyCheck {
    public static final TrueSupplier.Source defaultListener = new TrueSupplier.Source() {};
}
