/*
 * Holds the constant DEFAULT_VALUE of zero, and loading the class constructs one instance.
 */
package unnamed;

public final class Defaults extends LogWriterBase {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Defaults();
    }
}
