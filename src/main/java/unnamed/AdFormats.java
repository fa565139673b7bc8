/*
 * Holds the shared AdapterFactory instance and an options subclass that passes its flag to the
 * base.
 */
package unnamed;

public final class AdFormats {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public static final class Options extends AdOptionBase {
        public Options(boolean z) {
            super(z);
        }
    }
}
