package unnamed;

import android.os.Build;
import android.view.WindowManager;

/**
 * Lets a window draw into the display cutout along the short edges (API 28 and later).
 */
public final class NotchHelper {

   private NotchHelper() {
   }

   public static void applyNotch(WindowManager.LayoutParams attrs) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      }
   }
}
