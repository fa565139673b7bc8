/*
 * Supplies a map of string parameters and exposes a shared DEFAULT ConfigBuilder, built once when
 * the interface is initialised.
 */
package unnamed;

import java.util.Map;

public interface ParamsProvider {
    public static final ConfigBuilder DEFAULT = createDefault();

    static ConfigBuilder createDefault() {
        new ConfigBuilder.Builder().option = ConfigBuilder.Builder.DEFAULT_OPTION;
        return new ConfigBuilder();
    }

    Map<String, String> getParams();
}
