/*
 * Holds the integer resource identifier for the application's name string.
 */
package open.cv.linecutto;

public final class R$string {
    public static final int app_name = 2131951703;
}
