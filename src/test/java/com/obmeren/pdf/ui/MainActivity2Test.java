package com.obmeren.pdf.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.obmeren.pdf.function.history.AwaitKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.document.scanner.pro.R;
import unnamed.AppContextHolder;
import unnamed.HistoryFragment2;

/**
 * With start-with-camera off, the main screen opens on the document list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void showsTheDocumentList() {
        // The tests run in the plain Application until QrApplication compiles; start as a new process would.
        AwaitKt.startAsNewProcess();
        // the settings the app reads, under its first context
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit()
                .putBoolean("preferences_start_with_camera", false).commit();

        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HistoryFragment2);
        assertTrue(activity.findViewById(R.id.history_recyclerview).isShown());
    }
}
