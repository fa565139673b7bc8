/*
 * Holds a single int constant, set to 0 in the static initializer.
 */
package unnamed;

import java.util.Random;

public final class RandomConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Random();
    }
}
