/*
 * Holds a volatile static instance and a raw set of selected codes.
 */
package unnamed;

import java.util.HashSet;

public final class SingletonHolder {
    public static volatile SingletonHolder INSTANCE;
    public final HashSet selectedCodes = new HashSet<>();
}
