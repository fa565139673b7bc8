package com.obmeren.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obmeren.pdf.function.history.AwaitKt;
import unnamed.ScreenOffOnMonitor;

/**
 * The host starts the app in QrApplication; its start-up registers the screen monitor, which then
 * hears the screen turn off; when it comes on again, the billing work is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class QrApplicationTest {

    @Test
    public void startUpRegistersTheScreenMonitor() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QrApplication);
        // The screen receiver is registered once per process: start as a new process would.
        AwaitKt.startAsNewProcess();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ScreenOffOnMonitor.INSTANCE.screenOn);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("billing_report").get().get(0).getState());
    }
}
