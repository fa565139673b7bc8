/*
 * Holds one static method with an empty body that returns immediately.
 */
package unnamed;

public final class Stubs {
    public static void doNothing() {
    }
}
