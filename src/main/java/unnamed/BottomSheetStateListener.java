/*
 * Adapts a bottom sheet behavior and a state value to ViewFilter. Each matches call passes the
 * stored state to the behavior's method and then returns true for any view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener implements ViewFilter {
  public final BottomSheetBehavior bottomSheet;
  public final int state;

  public BottomSheetStateListener(BottomSheetBehavior bottomSheet, int state) {
    this.bottomSheet = bottomSheet;
    this.state = state;
  }

  @Override
  public final boolean matches(View it) {
    this.bottomSheet.ะฒ(this.state);
    return true;
  }
}
