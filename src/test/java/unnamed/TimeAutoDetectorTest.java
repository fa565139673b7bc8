package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the clock not set automatically and no saved time base, the detector asks a server for the
 * date; when no server answers, the clock still counts as automatic.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeAutoDetectorTest {

    @Test
    public void noServerDateKeepsTheClockCountedAsAutomatic() throws Exception {
        AppInitializer.attach(RuntimeEnvironment.getApplication());
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "auto_time", 0);

        TimeAutoDetector.checkAutoTime();
        assertEquals(1, TimeAutoDetector.autoTimeState);

        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 100 && TimeAutoDetector.autoTimeState == 1; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, TimeAutoDetector.autoTimeState);
        assertTrue(TimeAutoDetector.autoTimeEnabled);
    }
}
