/*
 * Static helpers that forward straight to newer platform methods on View, WindowInsets.Builder and
 * AudioAttributes.Builder. Each method only delegates its arguments and adds no checks of its own.
 */
package unnamed;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.View;
import android.view.WindowInsets;

/** Helper class for APIs added in high Android API levels. */
public final class ApiHelper {

  public static void setTransitionVisibility(int visibility, View view) {
    view.setTransitionVisibility(visibility);
  }

  public static WindowInsets.Builder newWindowInsetsBuilder(WindowInsets insets) {
    return new WindowInsets.Builder(insets);
  }

  /**
   * Changes the given builder in place and returns nothing, so the caller keeps building with the
   * same builder.
   */
  public static void setSystemWindowInsets(WindowInsets.Builder insetsBuilder, Insets systemInsets) {
    insetsBuilder.setSystemWindowInsets(systemInsets);
  }

  public static void setAllowedCapturePolicy(
      AudioAttributes.Builder audioAttrBuilder, int capturePolicy) {
    audioAttrBuilder.setAllowedCapturePolicy(capturePolicy);
  }
}
