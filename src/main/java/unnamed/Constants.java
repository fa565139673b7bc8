/*
 * Adds a default code of 0 to the constants inherited from BaseConstants.
 */
package unnamed;

public final class Constants extends BaseConstants {
    public static final int DEFAULT_CODE = 0;

}
