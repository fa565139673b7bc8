/*
 * Stores an owner, a fragment and a FrameLayout as fragment lifecycle callbacks. It overrides no
 * callback, so each lifecycle event reaches the base class's empty defaults.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentTransitionHolder extends FragmentManager.FragmentLifecycleCallbacks {

  public final FragmentOwner owner;
  public final Fragment fragment;
  public final FrameLayout layout;

  public FragmentTransitionHolder(FragmentOwner owner, Fragment fragment, FrameLayout layout) {
    this.owner = owner;
    this.fragment = fragment;
    this.layout = layout;
  }
}
