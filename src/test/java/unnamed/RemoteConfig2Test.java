package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfig2Test {

    @Test
    public void switchesSetAsInAppDefaultsAreWhatTheConfigReads() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("config_switch", "{\"ad_switch\":false,\"guide_switch\":true}");
        AnalyticsEventLogger.logger.applyOptions(defaults);

        RemoteConfig2 config = RemoteConfig2.Loader.load();

        assertFalse(config.adSwitch);
        assertTrue(config.guideSwitch);
    }
}
