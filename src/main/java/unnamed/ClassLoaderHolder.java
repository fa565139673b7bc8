/*
 * Holds one static int, ZERO, which class initialization sets to 0 after asking for its class
 * loader.
 */
package unnamed;

public final class ClassLoaderHolder {
    public static final int ZERO;

    static {
        Class<?> cls = ClassLoaderHolder.class;
        cls.getClassLoader();
        ZERO = 0;
    }

}
