/*
 * Holds a mutable public static list of three device identifier strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class SupportedDevices implements AdListener {
   public static final ArrayList DEVICES = new ArrayList<>(Arrays.asList(new String[]{"sunfish", "bramble", "redfin"}));
}
