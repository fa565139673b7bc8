package com.obmeren.pdf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ScreenOffOnMonitor;

/**
 * The host starts the app in QrApplication; its start-up registers the screen monitor, which then
 * hears the screen turn off.
 */
@RunWith(RobolectricTestRunner.class)
public class QrApplicationTest {

    @Test
    public void startUpRegistersTheScreenMonitor() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QrApplication);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ScreenOffOnMonitor.INSTANCE.screenOn);
    }
}
