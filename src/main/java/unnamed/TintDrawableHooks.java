/*
 * Supplies AppCompat-style tint rules for built-in abc_ drawables to a DrawableLoader. Six tables
 * of resource ids group drawables by the treatment they get. getTintListForDrawableRes matches an
 * id against single ids and some of those tables in a fixed order. It returns a ColorStateList
 * built from theme attributes or color resources, or null when no rule matches. Static helpers
 * build button tint lists, build a layered rating-bar star drawable, and apply a shared SRC_IN
 * color filter to a mutated drawable. TintDrawableManager installs one instance as the loader's
 * delegate.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.R$attr;
import androidx.appcompat.R$color;
import androidx.appcompat.R$drawable;

public final class TintDrawableHooks implements DrawableLoader.ResourceHooks {
    /**
     * getTintListForDrawableRes never checks this table or the other two colorFilter tables; it
     * checks only the three tint tables.
     */
    public final int[] colorFilterControlNormal = {R$drawable.abc_textfield_search_default_mtrl_alpha,
            R$drawable.abc_textfield_default_mtrl_alpha, R$drawable.abc_ab_share_pack_mtrl_alpha};
    /**
     * Ids here get the theme's colorControlNormal state list from getTintListForDrawableRes.
     */
    public final int[] tintControlNormal = {R$drawable.abc_ic_commit_search_api_mtrl_alpha, R$drawable.abc_seekbar_tick_mark_material,
            R$drawable.abc_ic_menu_share_mtrl_alpha, R$drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R$drawable.abc_ic_menu_cut_mtrl_alpha, R$drawable.abc_ic_menu_selectall_mtrl_alpha,
            R$drawable.abc_ic_menu_paste_mtrl_am_alpha};
    public final int[] colorFilterControlActivated = {R$drawable.abc_textfield_activated_mtrl_alpha,
            R$drawable.abc_textfield_search_activated_mtrl_alpha, R$drawable.abc_cab_background_top_mtrl_alpha,
            R$drawable.abc_text_cursor_material, R$drawable.abc_text_select_handle_left_mtrl,
            R$drawable.abc_text_select_handle_middle_mtrl, R$drawable.abc_text_select_handle_right_mtrl};
    public final int[] colorFilterBackgroundMultiply = {R$drawable.abc_popup_background_mtrl_mult, R$drawable.abc_cab_background_internal_bg,
            R$drawable.abc_menu_hardkey_panel_mtrl_mult};
    /**
     * Ids here get the abc_tint_default color resource.
     */
    public final int[] tintControlStateList = {R$drawable.abc_tab_indicator_material, R$drawable.abc_textfield_search_material};
    /**
     * Check and radio buttons, plain and animated, get abc_tint_btn_checkable.
     */
    public final int[] tintCheckableButtons = {R$drawable.abc_btn_check_material, R$drawable.abc_btn_radio_material,
            R$drawable.abc_btn_check_material_anim, R$drawable.abc_btn_radio_material_anim};

    /**
     * Linear scan that returns true at the first equal entry. An empty array returns false.
     */
    public static boolean arrayContains(int value, int[] array) {
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    // Button tint: disabled, two highlighted states and the base color
    public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
        // Index i of colors pairs with states[i]. ColorStateList takes the first state set that
        // matches, so EMPTY_STATE_SET placed last acts as the fallback.
        int[] colors = new int[4];
        int highlightColor = ThemeUtils.getThemeAttrColor(context, R$attr.colorControlHighlight);
        // The disabled color comes from the disabled variant of colorButtonNormal, not from
        // baseColor.
        colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R$attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = ThemeUtils.DISABLED_STATE_SET;
        states[1] = ThemeUtils.PRESSED_STATE_SET;
        // Pressed and focused both composite the same highlight over the same base color, so the
        // two entries end up equal.
        int pressedColor = ColorUtils.compositeColors(highlightColor, baseColor);
        states[2] = ThemeUtils.FOCUSED_STATE_SET;
        int focusedColor = ColorUtils.compositeColors(highlightColor, baseColor);
        states[3] = ThemeUtils.EMPTY_STATE_SET;
        colors[1] = pressedColor;
        colors[2] = focusedColor;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    // Builds a three-layer star drawable (background, secondary progress, progress) of the given size
    public static LayerDrawable createRatingBarDrawable(DrawableLoader loader, Context context, int dimenResId) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenResId);
        Drawable starDrawable = loader.getDrawable(context, R$drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = loader.getDrawable(context, R$drawable.abc_star_half_black_48dp);
        BitmapDrawable backgroundDrawable;
        BitmapDrawable progressDrawable;
        // A bitmap star already exactly the requested size is reused as the background. The
        // progress layer gets a new drawable over the same bitmap.
        if (starDrawable instanceof BitmapDrawable && starDrawable.getIntrinsicWidth() == dimensionPixelSize
                && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            backgroundDrawable = (BitmapDrawable) starDrawable;
            progressDrawable = new BitmapDrawable(backgroundDrawable.getBitmap());
        } else {
            // Otherwise the star is drawn into a square ARGB_8888 bitmap of that size; for
            // example, a 48px dimension gives 48x48. Background and progress then share that one
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            backgroundDrawable = new BitmapDrawable(bitmap);
            progressDrawable = new BitmapDrawable(bitmap);
        }
        // Only the progress layer repeats horizontally; the background and secondary layers do not
        // tile.
        progressDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryDrawable;
        // The half star follows the same rule: reused when it is already a bitmap of the right
        // size, redrawn into a new bitmap otherwise.
        if (halfStarDrawable instanceof BitmapDrawable && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize
                && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryDrawable = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(canvas);
            secondaryDrawable = new BitmapDrawable(bitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable});
        // Layer ids follow the ProgressBar convention of background, secondaryProgress and
        // progress, so a RatingBar can find each layer.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * mutate() comes first so the filter is not shared with other drawables from the same
     * resource. The mode is always TintDrawableManager.tintMode, which is SRC_IN.
     */
    public static void setPorterDuffColorFilter(Drawable drawable, int color) {
        PorterDuff.Mode mode = TintDrawableManager.tintMode;
        drawable.mutate().setColorFilter(TintDrawableManager.getTintFilter(color, mode));
    }

    /**
     * Single ids are checked first, then the tables. The first match returns immediately, and null
     * means this id gets no tint list.
     */
    public final ColorStateList getTintListForDrawableRes(Context context, int resId) {
        if (resId == R$drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R$color.abc_tint_edittext);
        }
        if (resId == R$drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R$color.abc_tint_switch_track);
        }
        if (resId == R$drawable.abc_switch_thumb_material) {
            // Three parallel arrays: disabled, checked, then the empty fallback state last.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            int colorSwitchThumbNormal = R$attr.colorSwitchThumbNormal;
            ColorStateList thumbList = ThemeUtils.getThemeAttrColorStateList(context, colorSwitchThumbNormal);
            // A stateful colorSwitchThumbNormal list supplies its own disabled and default colors.
            // Otherwise a single theme color is used, and its disabled variant is derived. Checked
            // always uses colorControlActivated.
            if (thumbList != null && thumbList.isStateful()) {
                states[0] = ThemeUtils.DISABLED_STATE_SET;
                colors[0] = thumbList.getColorForState(states[0], 0);
                states[1] = ThemeUtils.CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R$attr.colorControlActivated);
                states[2] = ThemeUtils.EMPTY_STATE_SET;
                colors[2] = thumbList.getDefaultColor();
            } else {
                states[0] = ThemeUtils.DISABLED_STATE_SET;
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, colorSwitchThumbNormal);
                states[1] = ThemeUtils.CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R$attr.colorControlActivated);
                states[2] = ThemeUtils.EMPTY_STATE_SET;
                colors[2] = ThemeUtils.getThemeAttrColor(context, colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (resId == R$drawable.abc_btn_default_mtrl_shape) {
            // The default button tints over colorButtonNormal, the borderless button over 0, and
            // the colored button over colorAccent.
            return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, R$attr.colorButtonNormal));
        }
        if (resId == R$drawable.abc_btn_borderless_material) {
            return createButtonColorStateList(context, 0);
        }
        if (resId == R$drawable.abc_btn_colored_material) {
            return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, R$attr.colorAccent));
        }
        // Both spinner ids skip the table checks and reach the abc_tint_spinner return at the end.
        if (resId != R$drawable.abc_spinner_mtrl_am_alpha && resId != R$drawable.abc_spinner_textfield_background_material) {
            // No id appears in more than one of these tables, so their order does not change any
            // result.
            if (arrayContains(resId, tintControlNormal)) {
                return ThemeUtils.getThemeAttrColorStateList(context, R$attr.colorControlNormal);
            }
            if (arrayContains(resId, tintControlStateList)) {
                return AppCompatResources.getColorStateList(context, R$color.abc_tint_default);
            }
            if (arrayContains(resId, tintCheckableButtons)) {
                return AppCompatResources.getColorStateList(context, R$color.abc_tint_btn_checkable);
            }
            if (resId == R$drawable.abc_seekbar_thumb_material) {
                return AppCompatResources.getColorStateList(context, R$color.abc_tint_seek_thumb);
            }
            // Any other id returns null, including every id in the colorFilter tables.
            return null;
        }
        return AppCompatResources.getColorStateList(context, R$color.abc_tint_spinner);
    }
}
