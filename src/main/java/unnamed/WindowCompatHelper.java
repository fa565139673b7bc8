/*
 * Wraps three platform calls for attribute saving, gesture insets and navigation bar contrast.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class WindowCompatHelper {
    public static void saveAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr) {
        // The final 0 is the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, 0);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void disableNavBarContrastEnforcement(Window window) {
        // These platform methods exist only from API 29, so callers must check the version first.
        window.setNavigationBarContrastEnforced(false);
    }
}
