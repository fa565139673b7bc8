/*
 * Singleton Source whose read always throws NullPointerException through throw null.
 */
package unnamed;

public final class NullSource implements Source {
    public static final NullSource INSTANCE = new NullSource();

    @Override // unnamed.Source
    public final String read() {
        throw null;
    }
}
