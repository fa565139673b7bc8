/*
 * Theme helper whose wrap reads the overlay resource from the view's attributes and style
 * defaults. It returns either the given context or a ThemeContextWrapper around it. When it does
 * wrap, the view's own theme attribute is applied on top of the overlay.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

/**
 * Wraps a context in the theme overlay named by the {@code materialThemeOverlay} attribute and
 * re-applies any {@code android:theme} / {@code theme} set on the view.
 */
public final class ThemeOverlays {
  public static final int[] THEME_OVERLAY_ATTRS = new int[] {R.attr.materialThemeOverlay};
  public static final int[] THEME_ATTRS =
      new int[] {android.R.attr.theme, R.attr.theme};

  public static Context wrap(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // A value of 0 means no overlay was declared, which later makes wrap return the original
    // context.
    int themeOverlayResId = a.getResourceId(0, 0);
    a.recycle();

    // Re-wrapping a wrapper that already holds the same overlay is skipped, so nested views do not
    // stack identical themes.
    boolean isThemeOverlayAlreadyApplied =
        (context instanceof ThemeContextWrapper)
            && ((ThemeContextWrapper) context).themeResId == themeOverlayResId;
    if (themeOverlayResId != 0 && !isThemeOverlayAlreadyApplied) {
      ThemeContextWrapper contextThemeWrapper = new ThemeContextWrapper(context, themeOverlayResId);

      TypedArray attr = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int platformThemeId = attr.getResourceId(0, 0);
      int appCompatThemeId = attr.getResourceId(1, 0);
      attr.recycle();

      // The platform android:theme takes precedence; the library theme attribute is used only when
      // the platform one is absent.
      int themeId = platformThemeId != 0 ? platformThemeId : appCompatThemeId;
      if (themeId != 0) {
        // Passing force as true lets the view's theme override values the overlay already set.
        contextThemeWrapper.getTheme().applyStyle(themeId, /* force= */ true);
      }
      return contextThemeWrapper;
    }
    return context;
  }
}
