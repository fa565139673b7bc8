/*
 * Wraps an ImmersionBar created for the host passed to the constructor and forwards the host's
 * lifecycle events to it. onResume reapplies bar hiding or the EMUI 3 fix, onConfigurationChanged
 * refreshes the config and restores or fixes the bars, and onDestroy unregisters the bar and
 * re-hides the parent's bars. If the host is not an activity or one of the fragment kinds,
 * immersionBar stays null and every method does nothing. After onDestroy the field is null, so any
 * later call is also a no-op.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;

import java.util.ArrayList;

public final class ImmersionBarLifecycle implements Runnable {

    public ImmersionBar immersionBar;

    public ImmersionBarLifecycle(Object object) {
        if (object instanceof Activity) {//activity中使用
            if (immersionBar == null) {
                immersionBar = new ImmersionBar((Activity) object);
            }
        } else if (object instanceof Fragment) {//fragment中使用
            if (immersionBar == null) {
                // The DialogFragment check must come before the plain Fragment case because a
                // DialogFragment is also a Fragment.
                if (object instanceof androidx.fragment.app.DialogFragment) {
                    immersionBar = new ImmersionBar((androidx.fragment.app.DialogFragment) object);
                } else {
                    immersionBar = new ImmersionBar((Fragment) object);
                }
            }
        } else if (object instanceof android.app.Fragment) {// 兼容android.app.Fragment
            if (immersionBar == null) {
                if (object instanceof DialogFragment) {
                    immersionBar = new ImmersionBar((DialogFragment) object);
                } else {
                    immersionBar = new ImmersionBar((android.app.Fragment) object);
                }
            }
        }
    }

    public final void onResume() {
        if (immersionBar != null) {
            immersionBar.refreshConfig();
            // Bars are re-applied only for a bar that is initialized and not yet destroyed.
            if (immersionBar.initialized && !immersionBar.destroyed) {
                if (immersionBar.barParams != null) {
                    // On EMUI 3 with navigationBarWithEmui, the fix takes precedence and hiding is
                    // skipped.
                    if (OSUtils.isEMUI3_x() && immersionBar.barParams.navigationBarWithEmui) {
                        immersionBar.fixEmui3Bar();
                    } else if (immersionBar.barParams.barHide != BarHide.FLAG_SHOW_BAR) {
                        immersionBar.hideBars();
                    }
                }
            }
        }
    }

    public final void onConfigurationChanged() {
        if (immersionBar != null) {
            immersionBar.refreshConfig();
            if (OSUtils.isEMUI3_x()) {
                // Only an initialized, live, full-screen bar on EMUI 3 gets the fix; every other
                // case restores the bars.
                if (immersionBar.initialized && !immersionBar.destroyed && immersionBar.barParams.fullScreen) {
                    immersionBar.fixEmui3Bar();
                } else {
                    immersionBar.restoreBars();
                }
            } else {
                immersionBar.restoreBars();
            }
            checkNavigationBar();
        }
    }

    public final void checkNavigationBar() {
        if (immersionBar != null && immersionBar.initialized) {
            immersionBar.barParams.getClass();
        }
    }

    @Override
    public final void run() {
        if (immersionBar != null && immersionBar.activity != null) {
            new ActivityBarTask(immersionBar.activity);
            throw null;
        }
    }

    public final void onDestroy() {
        if (immersionBar != null) {
            // Unregistering from the BarManager listener list applies only to bars bound to an
            // activity.
            if (immersionBar.activity != null) {
                immersionBar.getClass();
                int count = BarManager.count;
                BarManager barManager = BarManager.Holder.instance;
                ArrayList listeners = barManager.listeners;
                if (listeners != null) {
                    listeners.remove(immersionBar);
                }

                int version = ObserverManager.version;
                ObserverManager observerManager = ObserverManager.Holder.instance;
                immersionBar.barParams.getClass();
                observerManager.getClass();
            }

            // A child bar, such as a fragment's, hands control back by re-hiding its parent's bars
            // if the parent's params ask for hiding.
            if (immersionBar.hasParent) {
                ImmersionBar parentBar = immersionBar.parentBar;
                if (parentBar != null) {
                    BarParams parentParams = parentBar.barParams;
                    parentParams.getClass();
                    if (parentParams.barHide != BarHide.FLAG_SHOW_BAR) {
                        parentBar.hideBars();
                    }
                }
            }

            // Marking the bar uninitialized and dropping the reference turns later lifecycle calls
            // into no-ops.
            immersionBar.initialized = false;
            immersionBar = null;
        }
    }

}
