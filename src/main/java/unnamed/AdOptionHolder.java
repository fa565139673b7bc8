/*
 * Holds one shared factory instance and the concrete option type that this factory creates and
 * accepts.
 */
package unnamed;

public final class AdOptionHolder {
    public static final AdFactoryImpl FACTORY = new AdFactoryImpl();

    public static final class AdOption extends AdOptionBase {
        public AdOption(boolean z) {
            super(z);
        }
    }
}
