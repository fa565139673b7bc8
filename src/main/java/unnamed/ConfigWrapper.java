/*
 * Wraps a Config given at construction and returns it unchanged from getConfig; the nested factory
 * fetches a default configuration once per factory instance.
 */
package unnamed;

import androidx.camera.core.impl.Config;

public class ConfigWrapper implements androidx.camera.core.impl.ue2bue18 {
    public final Config config;

    public static final class ConfigFactory implements ConfigBuilder<ConfigWrapper> {
        public final androidx.camera.core.impl.ue2eue13 defaultConfig = androidx.camera.core.impl.ue2eue13.ฑะ();

        @Override
        public final androidx.camera.core.impl.ue24 create() {
            throw null;
        }
    }

    @Override // androidx.camera.core.impl.ue2bue18
    public final Config getConfig() {
        return this.config;
    }

    public ConfigWrapper(Config config) {
        this.config = config;
    }
}
