/*
 * Key listener that, when a Preference is selected in the fragment's AdapterView, fetches the view
 * of that selection. The listener never consumes the key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

public final class PreferenceKeyListener implements View.OnKeyListener {
  public final BasePreferenceFragment fragment;

  public PreferenceKeyListener(BasePreferenceFragment preferenceFragment) {
     this.fragment = preferenceFragment;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    BasePreferenceFragment preferenceFragment = this.fragment;
    Intrinsics.checkNotNullParameter(preferenceFragment, "this$0");
    AdapterView adapterView = preferenceFragment.adapterView;
    // Acts only when the adapter view exists and its selected item is a Preference. A null view or
    // other item type skips the block.
    if ((adapterView != null ? adapterView.getSelectedItem() : null) instanceof Preference) {
      AdapterView selectedAdapterView = preferenceFragment.adapterView;
      Intrinsics.checkNotNull(selectedAdapterView);
      // The selected view is fetched but its value is not used.
      selectedAdapterView.getSelectedView();
    }
    // Returning false leaves every key event unconsumed, so the view still does its normal key
    // handling.
    return false;
  }
}
