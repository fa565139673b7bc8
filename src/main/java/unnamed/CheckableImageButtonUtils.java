/*
 * Static helpers for the icon buttons of a TextInputLayout. One sets the focus, click, long-click
 * and accessibility flags from the listeners present. Two tint the button's drawable, and one maps
 * an integer index to an ImageView scale type. Both tint helpers build one state array from the
 * layout's drawable state followed by the button's, so a stateful tint list resolves against the
 * two together. tintIcon sets both the list and the mode. applyIconTint only re-resolves a
 * stateful list and leaves the drawable alone otherwise.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class CheckableImageButtonUtils {
   /**
    * The button is focusable when it has a click listener or the given long-click listener, but it
    * is clickable and pressable only when it has click listeners. A null listener counts as no
    * long-click handler.
    */
   public static void updateClickableState(CheckableImageButton button, View.OnLongClickListener listener) {
      boolean hasClickListeners = button.hasOnClickListeners();
      boolean hasLongClickListener;
      if (listener != null) {
         hasLongClickListener = true;
      } else {
         hasLongClickListener = false;
      }

      boolean notInteractive = false;
      boolean interactive;
      if (!hasClickListeners && !hasLongClickListener) {
         interactive = false;
      } else {
         interactive = true;
      }

      button.setFocusable(interactive);
      button.setClickable(hasClickListeners);
      button.setPressable(hasClickListeners);
      button.setLongClickable(hasLongClickListener);
      if (!interactive) {
         notInteractive = true;
      }

      // Value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES, so a button with no handlers
      // is hidden from accessibility services.
      byte accessibility;
      if (notInteractive) {
         accessibility = 2;
      } else {
         accessibility = 1;
      }

      button.setImportantForAccessibility(accessibility);
   }

   public static void tintIcon(TextInputLayout layout, CheckableImageButton button, ColorStateList tintList, PorterDuff.Mode mode) {
      Drawable drawable = button.getDrawable();
      if (drawable != null) {
         // Mutating first keeps the tint from spreading to other drawables that share the same
         // constant state.
         drawable = drawable.mutate();
         if (tintList != null && tintList.isStateful()) {
            // Layout states come first and button states after, so layout [a, b] and button [c]
            // give [a, b, c]. The one colour resolved for that set, or the default colour if none
            // matches, is applied as a single-colour list, so later state changes need another
            // call to update it.
            int[] state = layout.getDrawableState();
            int[] buttonState = button.getDrawableState();
            int layoutStateLength = state.length;
            state = Arrays.copyOf(state, state.length + buttonState.length);
            System.arraycopy(buttonState, 0, state, layoutStateLength, buttonState.length);
            TintHelper.Api21.setTintColorList(drawable, ColorStateList.valueOf(tintList.getColorForState(state, tintList.getDefaultColor())));
         } else {
            TintHelper.Api21.setTintColorList(drawable, tintList);
         }

         if (mode != null) {
            TintHelper.Api21.setTintModeOf(drawable, mode);
         }
      }

      // mutate may return the same instance, and a null drawable stays null, so setImageDrawable
      // runs only when a new drawable object came back.
      if (button.getDrawable() != drawable) {
         button.setImageDrawable(drawable);
      }

   }

   /**
    * Indices 0 to 6 map in order to FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP
    * and CENTER_INSIDE. For example 5 gives CENTER_CROP, and 7 or -1 fall to CENTER.
    */
   public static ImageView.ScaleType scaleTypeFromIndex(int index) {
      ImageView.ScaleType scaleType;
      switch(index) {
      case 0:
         scaleType = ImageView.ScaleType.FIT_XY;
         break;
      case 1:
         scaleType = ImageView.ScaleType.FIT_START;
         break;
      case 2:
         scaleType = ImageView.ScaleType.FIT_CENTER;
         break;
      case 3:
         scaleType = ImageView.ScaleType.FIT_END;
         break;
      case 4:
      default:
         scaleType = ImageView.ScaleType.CENTER;
         break;
      case 5:
         scaleType = ImageView.ScaleType.CENTER_CROP;
         break;
      case 6:
         scaleType = ImageView.ScaleType.CENTER_INSIDE;
      }

      return scaleType;
   }

   /**
    * Acts only when there is a drawable and the tint list is stateful. Unlike tintIcon it sets no
    * tint mode, and when it acts it always calls setImageDrawable.
    */
   public static void applyIconTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tintList) {
      Drawable drawable = button.getDrawable();
      if (button.getDrawable() != null && tintList != null && tintList.isStateful()) {
         int[] state = layout.getDrawableState();
         int[] buttonState = button.getDrawableState();
         int layoutStateLength = state.length;
         state = Arrays.copyOf(state, state.length + buttonState.length);
         System.arraycopy(buttonState, 0, state, layoutStateLength, buttonState.length);
         int color = tintList.getColorForState(state, tintList.getDefaultColor());
         drawable = drawable.mutate();
         TintHelper.Api21.setTintColorList(drawable, ColorStateList.valueOf(color));
         button.setImageDrawable(drawable);
      }

   }
}
