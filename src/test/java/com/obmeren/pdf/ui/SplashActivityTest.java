package com.obmeren.pdf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AdPlacement;
import unnamed.PrefsHelper;

/**
 * The splash screen: one back press only hints, a second within 2 s leaves through the billing
 * check; on the first launch the check runs after 3 s; a later launch preloads the splash ad, which
 * is not loaded here (no ad config), and goes on at once.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (Launch's): the billing check starts the app-wide NetworkStateReceiver, which
// registers itself with the first application it sees, and that would hide later tests' broadcasts.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // The prefs manager keeps its stores across tests; each test starts as a first launch.
        PrefsHelper.getPreferences().clear().commit();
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
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchWaitsThreeSecondsThenChecksBilling() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Unpaid, and without a VPN-style interface the check reads "No network": the main screen.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchPreloadsTheAdAndGoesOn() {
        // A first-open time is stored: this is not the first launch.
        PrefsHelper.getPreferences().putLong("kfoat_dkfkdkdf", System.currentTimeMillis() - 86400000L);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(activity.getFirstOpenApp());
        assertTrue(AdPlacement.instance != null);
        assertFalse(AdPlacement.instance.isReady());
        // The day's first open waits 3 s, as on the first launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
