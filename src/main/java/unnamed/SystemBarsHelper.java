/*
 * Turns on the light status bar appearance, and passing the same flag as the mask leaves every
 * other appearance flag unchanged.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {

    public static void setLightSystemBars(final WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
