/*
 * Static wrappers around single platform calls: let a window draw into short-edge display cutouts,
 * create a PrecomputedText parameter builder from a paint, and clear a BottomAppBar's ambient
 * outline shadow color.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class LegacyApiHelper {
    public static void allowLayoutInDisplayCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setAmbientShadowColorToZero(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent, so the ambient shadow gets no tint.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }
}
