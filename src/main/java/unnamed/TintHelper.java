/*
 * Static helpers that pass tint, tint mode, theme, inflation, hotspot and layout-direction calls
 * straight to the matching Drawable platform methods. The class also has unwrap, which looks
 * through one WrappedDrawable layer. The top-level setTint, setTintList and setTintMode route
 * through Api21 and add nothing beyond the platform call.
 */
package unnamed;

import androidx.core.graphics.drawable.WrappedDrawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TintHelper {

    /**
     * Only one layer is removed: a WrappedDrawable yields its inner drawable, and anything else
     * comes back as passed. T is unchecked, so a caller that expects the wrong subclass gets
     * ClassCastException at its own assignment.
     */
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        return drawable instanceof WrappedDrawable ? (T) ((WrappedDrawable) drawable).getWrappedDrawable() : (T) drawable;
    }

    public static final class DrawableLayoutDirectionHelper {

        public static int getLayoutDirectionOf(Drawable drawable) {
            return drawable.getLayoutDirection();
        }

        /**
         * Returns the platform's result, which is true when the direction change altered the
         * drawable's appearance.
         */
        public static boolean setLayoutDirectionOf(Drawable drawable, int layoutDirection) {
            return drawable.setLayoutDirection(layoutDirection);
        }
    }

    public static final class Api21 {

        public static boolean canApplyThemeTo(Drawable drawable) {
            return drawable.canApplyTheme();
        }

        public static ColorFilter getColorFilterOf(Drawable drawable) {
            return drawable.getColorFilter();
        }

        public static void applyThemeTo(Drawable drawable, Resources.Theme theme) {
            drawable.applyTheme(theme);
        }

        /**
         * Parse and read failures reach the caller as XmlPullParserException or IOException.
         */
        public static void inflateFromXml(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
            drawable.inflate(resources, xmlPullParser, attributeSet, theme);
        }

        public static void setTintModeOf(Drawable drawable, PorterDuff.Mode mode) {
            drawable.setTintMode(mode);
        }

        public static void setTintColor(Drawable drawable, int tintColor) {
            drawable.setTint(tintColor);
        }

        public static void setTintColorList(Drawable drawable, ColorStateList colorStateList) {
            // A null list is passed through unchanged, and the platform treats it as clearing the
            // tint.
            drawable.setTintList(colorStateList);
        }

        public static void setHotspotBoundsOf(Drawable drawable, int left, int top, int right, int bottom) {
            drawable.setHotspotBounds(left, top, right, bottom);
        }

        public static void setHotspotPoint(Drawable drawable, float x, float y) {
            drawable.setHotspot(x, y);
        }
    }

    public static void setTint(Drawable drawable, int tintColor) {
        Api21.setTintColor(drawable, tintColor);
    }

    public static void setTintList(Drawable drawable, ColorStateList colorStateList) {
        Api21.setTintColorList(drawable, colorStateList);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        Api21.setTintModeOf(drawable, mode);
    }
}
