/*
 * A singleton NameSupplier2 whose getName always throws NullPointerException through throw null.
 */
package unnamed;

public final class EmptyNameSupplier implements NameSupplier2 {
    public static final EmptyNameSupplier INSTANCE = new EmptyNameSupplier();

    @Override // unnamed.NameSupplier2
    public final String getName() {
        throw null;
    }
}
