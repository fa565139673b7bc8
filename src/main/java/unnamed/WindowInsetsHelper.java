/*
 * Two static helpers. The first passes 0 with a single-bit mask, so all other system-bar
 * appearance flags stay as they were. The second does nothing.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {

    // Clears the light navigation bar appearance
    public static void setLightStatusBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearAppearance() {
    }


}
