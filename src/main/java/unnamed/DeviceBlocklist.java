/*
 * Exposes a fixed one-element list of device model names as a constant.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DeviceBlocklist implements AdListener {
    public static final List<String> excludedModels = Arrays.asList("NEXUS 4");
}
