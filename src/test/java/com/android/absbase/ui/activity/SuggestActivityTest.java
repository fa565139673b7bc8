package com.android.absbase.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.a.b.c.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdAdapter;
import unnamed.AppContextHolder;
import unnamed.CacheManager;

/**
 * A suggest page shows the ad cached under its key in its ad container, or closes at once when
 * there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

    @Test
    public void closesWhenItsAdIsNotLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        Intent intent = new Intent(app, SuggestActivity.class).putExtra("key_1", "suggest_unit");
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_adcontainer)).getChildCount());
    }

    @Test
    public void showsTheCachedAdAndPassesAPageTapToIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        AdAdapter ad = new AdAdapter() {
            @Override
            public void requestAd() {
            }

            @Override
            public void onShown() {
            }
        };
        CacheManager.INSTANCE.putResource(ad, "suggest_unit");
        // Display mode 2: a tap anywhere on the page is a tap on the ad.
        Intent intent = new Intent(app, SuggestActivity.class).putExtra("key_1", "suggest_unit").putExtra("key_5", 2);
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_adcontainer)).getChildCount());
        activity.findViewById(R.id.layout_activity).performClick();
        assertTrue(ad.clicked);
        activity.findViewById(R.id.activity_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
