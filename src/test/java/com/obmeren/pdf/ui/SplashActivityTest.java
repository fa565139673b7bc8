package com.obmeren.pdf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppInitializer;

/** The splash screen: one back press only hints, a second within 2 s leaves through the billing check. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // QrApplication.attachBaseContext runs this first; QrApplication is not in the build yet.
        AppInitializer.attach(RuntimeEnvironment.getApplication());
    }

    @Test
    public void backTwiceLeaves() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("splash opened: " + next.getComponent().getClassName());
        assertEquals(SplashActivity.MAIN_ACTIVITY, next.getComponent().getClassName());
    }
}
