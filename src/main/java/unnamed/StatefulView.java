package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Views that save and restore their state.
 */
public interface StatefulView {
  Bundle saveState();
  /**
   * Takes any Parcelable, which is wider than the Bundle that saveState returns.
   */
  void restoreState(Parcelable state);
}
