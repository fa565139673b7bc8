package unnamed;

import androidx.fragment.app.FragmentManager;

import com.obmeren.pdf.ui.MainActivity2;

/**
 * Updates the main screen's top menu for the fragment now in its container whenever the back stack
 * changes.
 */
public final class FragmentBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity2 activity;

    public FragmentBackStackListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        activity.updateTopMenuVisibility(null);
    }
}
