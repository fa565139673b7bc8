/*
 * Keeps one static, mutable ArrayList shared by all code in the process.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingItems {

    public static ArrayList items = new ArrayList<>();

}
