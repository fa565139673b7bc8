package com.obmeren.pdf.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pdf.document.scanner.pro.R;

/**
 * A page opened through the app's navigation lands in the activity's fragment container on the
 * back stack, and back closes it again through BaseFragment's back handling.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** A page with a view, so BaseFragment registers its back handling. */
    public static class PageFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void openedPageIsClosedByBack() {
        ActivityController<NoBarBaseActivity> controller = Robolectric.buildActivity(NoBarBaseActivity.class).create();
        NoBarBaseActivity activity = controller.get();
        activity.setContentView(R.layout.activity_main2);
        controller.start().resume();

        PageFragment page = (PageFragment) Navigation.showFragment(activity, PageFragment.class, null, true);
        shadowOf(getMainLooper()).idle();
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }
}
