/*
 * Drives the exposed-dropdown end icon of a Material text field whose input is an
 * AutoCompleteTextView. initAnimators must run first: it creates the show and hide animators and
 * fetches the AccessibilityManager that later methods dereference. Accessibility click and focus
 * events toggle the popup through toggleDropdown. That method uses dropdownTouched and
 * lastTouchTime so that a second toggle arriving within 300 ms is ignored. Listeners attached in
 * setEditText are removed again by detachListeners.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class TapTarget extends BaseOptions {
   public final TimeInterpolator interpolator;
   public final int hideDuration;
   public final int showDuration;
   public final FocusChangeHandler focusChangeListener = new FocusChangeHandler(this);
   public final ClickDispatcher iconClickListener = new ClickDispatcher(this, 1);
   public final PurchaseRestoreCallback accessibilityDelegate = new PurchaseRestoreCallback(this, 5);
   public AutoCompleteTextView autoCompleteTextView;
   public boolean dropdownActive = false;
   /**
    * Starts at Long.MAX_VALUE, so the current time minus it is negative and the first
    * toggleDropdown call is treated as a fresh gesture.
    */
   public long lastTouchTime = Long.MAX_VALUE;
   public boolean dropdownOpen;
   public boolean dropdownTouched;
   public AccessibilityManager accessibilityManager;
   public ValueAnimator dropdownShowAnimator;
   public ValueAnimator dropdownHideAnimator;

   public TapTarget(com.google.android.material.textfield.ue15 endLayout) {
      super(endLayout);
      // Both durations read the same motionDurationShort3 attribute and differ only in their
      // fallback: 67 ms to show and 50 ms to hide when the theme does not set it.
      this.showDuration = MotionUtils.resolveInteger(endLayout.getContext(), R.attr.motionDurationShort3, 67);
      this.hideDuration = MotionUtils.resolveInteger(endLayout.getContext(), R.attr.motionDurationShort3, 50);
      this.interpolator = MotionUtils.resolveInterpolator(endLayout.getContext(), R.attr.motionEasingLinearInterpolator, FloatEvaluator.INSTANCE);
   }

   /**
    * Acts only when the state actually changes, so a repeated call with the same value starts no
    * animation. Both animators must already exist from initAnimators.
    */
   public final void setDropdownOpen(boolean open) {
      if (this.dropdownOpen != open) {
         this.dropdownOpen = open;
         this.dropdownShowAnimator.cancel();
         this.dropdownHideAnimator.start();
      }

   }

   @Override
   public final int getIconRes() {
      return R.drawable.mtrl_dropdown_arrow;
   }

   @Override
   public final int getContentDescriptionRes() {
      return R.string.exposed_dropdown_menu_content_description;
   }

   /**
    * Returns true for every mode except 0.
    */
   @Override
   public final boolean isIconEnabled(int mode) {
      boolean enabled;
      if (mode != 0) {
         enabled = true;
      } else {
         enabled = false;
      }

      return enabled;
   }

   @Override
   public final boolean isDropdownOpen() {
      return this.dropdownOpen;
   }

   @Override
   public final void postDismissCheck() {
      if (this.accessibilityManager.isTouchExplorationEnabled() && ComponentFactory.hasInputType(this.autoCompleteTextView) && !this.editText.hasFocus()) {
         this.autoCompleteTextView.dismissDropDown();
      }

      this.autoCompleteTextView.post(new ViewRunnable(this, 6));
   }

   public final void toggleDropdown() {
      if (this.autoCompleteTextView != null) {
         // a touch more than 300 ms after the last one (or before it) starts a new gesture
         long elapsed = System.currentTimeMillis() - this.lastTouchTime;
         if (elapsed < 0L || elapsed > 300L) {
            this.dropdownTouched = false;
         }

         // onAccessibilityEvent sets dropdownTouched right after it toggles, so a call arriving
         // within 300 ms only clears the flag instead of toggling back. For example, an event at
         // t=1000 toggles and records the time. A call at t=1200 (elapsed 200) just clears the
         // flag. A call at t=1400, with the flag now clear, toggles again.
         if (!this.dropdownTouched) {
            this.setDropdownOpen(this.dropdownOpen ^ true);
            if (this.dropdownOpen) {
               // Opening focuses the field and shows the list; closing only dismisses the list.
               this.autoCompleteTextView.requestFocus();
               this.autoCompleteTextView.showDropDown();
            } else {
               this.autoCompleteTextView.dismissDropDown();
            }
         } else {
            this.dropdownTouched = false;
         }

      }
   }

   @Override
   public final View.OnFocusChangeListener getOnFocusChangeListener() {
      return this.focusChangeListener;
   }

   @Override
   public final View.OnClickListener getIconClickListener() {
      return this.iconClickListener;
   }

   @Override
   public final AccessibilityListener getAccessibilityDelegate() {
      return this.accessibilityDelegate;
   }

   @Override
   @SuppressLint("WrongConstant")
   public final void onAccessibilityEvent(AccessibilityEvent event) {
      // Events are handled only when accessibility is enabled and hasInputType reports false.
      if (this.accessibilityManager.isEnabled() && !ComponentFactory.hasInputType(this.autoCompleteTextView)) {
         boolean focusedWhileClosed;
         // Type 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED and 8 is TYPE_VIEW_FOCUSED. Such a focus
         // counts only when dropdownOpen is true while the popup is not showing, so the toggle
         // closes the state to match the popup.
         if (event.getEventType() != 32768 && event.getEventType() != 8 || !this.dropdownOpen || this.autoCompleteTextView.isPopupShowing()) {
            focusedWhileClosed = false;
         } else {
            focusedWhileClosed = true;
         }

         // Type 1 is TYPE_VIEW_CLICKED. After toggling, the flag and timestamp turn a
         // toggleDropdown call within the next 300 ms into a no-op.
         if (event.getEventType() == 1 || focusedWhileClosed) {
            this.toggleDropdown();
            this.dropdownTouched = true;
            this.lastTouchTime = System.currentTimeMillis();
         }
      }

   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(NodeInfoCompat nodeInfo) {
      // Fields that hasInputType reports false for are announced with the Spinner class name.
      if (!ComponentFactory.hasInputType(this.autoCompleteTextView)) {
         nodeInfo.setClassName(Spinner.class.getName());
      }

      boolean showingHint;
      // The platform node exposes isShowingHintText only from API 26; older versions read
      // NodeInfoCompat boolean property 4 instead. A hint that is showing has its hint text
      // cleared.
      if (Build.VERSION.SDK_INT >= 26) {
         showingHint = nodeInfo.info.isShowingHintText();
      } else {
         showingHint = nodeInfo.getBooleanProperty(4);
      }

      if (showingHint) {
         nodeInfo.setHintText(null);
      }

   }

   @Override
   public final boolean isActive() {
      return this.dropdownActive;
   }

   @Override
   public final void setEditText(EditText inputView) {
      // Any other EditText type throws, because every later step works on the AutoCompleteTextView
      // and its popup.
      if (inputView instanceof AutoCompleteTextView) {
         this.autoCompleteTextView = (AutoCompleteTextView)inputView;
         this.autoCompleteTextView.setOnTouchListener(new TapGestureListener(this));
         this.autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(this));
         this.autoCompleteTextView.setThreshold(0);
         TextInputLayout layout = this.textInputLayout;
         layout.setErrorIconDrawable(null);
         // Reads accessibilityManager, so initAnimators must already have run. The value 2 is
         // IMPORTANT_FOR_ACCESSIBILITY_NO, applied when hasInputType is false and touch
         // exploration is on.
         if (!ComponentFactory.hasInputType(inputView) && this.accessibilityManager.isTouchExplorationEnabled()) {
            WeakHashMap<View, ?> viewMap = ViewSupport.viewMap;
            this.editText.setImportantForAccessibility(2);
         }

         layout.setEndIconVisible(true);
      } else {
         throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
      }
   }

   @Override
   public final void initAnimators() {
      // The show animator runs 0 to 1 and the hide animator 1 to 0, with the same interpolator and
      // the same kind of update listener; only the hide animator gets an extra listener.
      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      animator.setInterpolator(this.interpolator);
      animator.setDuration((long)this.showDuration);
      animator.addUpdateListener(new AnimationUpdateListener3(this, 0));
      this.dropdownShowAnimator = animator;
      animator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
      animator.setInterpolator(this.interpolator);
      animator.setDuration((long)this.hideDuration);
      animator.addUpdateListener(new AnimationUpdateListener3(this, 0));
      this.dropdownHideAnimator = animator;
      animator.addListener(new DropdownAnimatorListener(this, 0));
      // postDismissCheck, onAccessibilityEvent and setEditText dereference this field, so they
      // fail if this method has not run.
      this.accessibilityManager = (AccessibilityManager)this.context.getSystemService("accessibility");
   }

   @Override
   @SuppressLint("ClickableViewAccessibility")
   public final void detachListeners() {
      // Does nothing when no AutoCompleteTextView was attached; the reference itself is not
      // cleared.
      AutoCompleteTextView textView = this.autoCompleteTextView;
      if (textView != null) {
         textView.setOnTouchListener(null);
         this.autoCompleteTextView.setOnDismissListener(null);
      }

   }
}
