/*
 * Platform fragment that forwards lifecycle events to an optional ImmersionBarLifecycle. Activity
 * creation triggers a navigation bar check, and configuration changes and resumes are passed
 * through. View destruction calls onDestroy and drops the delegate.
 */
package unnamed;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

public final class DelegatingFragment extends Fragment {
    /**
     * May be null; every callback checks it, so the fragment works with no delegate attached.
     */
    public ImmersionBarLifecycle delegate;

    @Override // android.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.delegate != null) {
            Configuration configuration = getResources().getConfiguration();
            ImmersionBarLifecycle immersionBarLifecycle = this.delegate;
            if (immersionBarLifecycle != null) {
                immersionBarLifecycle.checkNavigationBar();
            }
        }
    }

    @Override // android.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ImmersionBarLifecycle immersionBarLifecycle = this.delegate;
        if (immersionBarLifecycle != null) {
            immersionBarLifecycle.onConfigurationChanged();
        }
    }

    @Override // android.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        ImmersionBarLifecycle immersionBarLifecycle = this.delegate;
        if (immersionBarLifecycle != null) {
            immersionBarLifecycle.onDestroy();
            // Cleared after onDestroy so later resumes or configuration changes never reach a
            // destroyed delegate.
            this.delegate = null;
        }
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        ImmersionBarLifecycle immersionBarLifecycle = this.delegate;
        if (immersionBarLifecycle != null) {
            immersionBarLifecycle.onResume();
        }
    }
}
