package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads app resources through the application context held by AppContextHolder.
 */
public final class ResourceUtils {

    public static String getString(int resId) {
        return AppContextHolder.appContext.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder.appContext, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.appContext, resId);
    }

    public static float getDimension(int resId) {
        return AppContextHolder.appContext.getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return AppContextHolder.appContext.getResources().getDimensionPixelSize(resId);
    }
}
