/*
 * Drives a text field's clear-text end icon, fading and scaling it in while the field is focused
 * and non-empty and fading it out otherwise. setUp must run before any animation, because it
 * builds the show and hide animators that animateIcon starts and cancels. Text edits call
 * animateIcon only while no suffix text is set, and suffix visibility changes call it only while
 * one is set, so the two paths never both drive the icon. One focus listener serves both the edit
 * text and the icon view.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;

public final class ClearTextEndIconDelegate2 extends BaseOptions {
    public AnimatorSet showAnimator;
    public final EndIconClickListener clickListener = new EndIconClickListener(this, 0);
    public final FocusRefreshListener focusListener = new FocusRefreshListener(this);
    public EditText editText;
    public ValueAnimator hideAnimator;
    public final int longDuration;
    public final TimeInterpolator emphasizedInterpolator;
    public final int shortDuration;
    public final TimeInterpolator linearInterpolator;

    public ClearTextEndIconDelegate2(com.google.android.material.textfield.ue15 textInputLayout) {
        super(textInputLayout);
        // Durations are resolved from the theme attribute, with 100 and 150 passed as the defaults
        // for the short and long animations.
        this.shortDuration = ThemeMotion.resolveDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 100);
        this.longDuration = ThemeMotion.resolveDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = ThemeMotion.resolveInterpolator(textInputLayout.getContext(), R.attr.motionEasingLinearInterpolator, FloatEvaluator.LINEAR);
        this.emphasizedInterpolator = ThemeMotion.resolveInterpolator(textInputLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, FloatEvaluator.EMPHASIZED);
    }

    public final void animateIcon(boolean z) {
        boolean z2;
        // z2 is true when the icon already has the requested visibility. In that case the animator
        // is started and ended at once, which jumps to the final frame instead of playing a
        // visible transition.
        if (endLayout.isEndIconVisible() == z) {
            z2 = true;
        } else {
            z2 = false;
        }
        // A show request while the show animation is already running does nothing, so repeated
        // text changes don't restart it.
        if (z && !showAnimator.isRunning()) {
            hideAnimator.cancel();
            showAnimator.start();
            if (z2) {
                showAnimator.end();
            }
        } else if (!z) {
            showAnimator.cancel();
            hideAnimator.start();
            if (z2) {
                hideAnimator.end();
            }
        }
    }

    public final boolean hasEditTextContent() {
        EditText editText2 = this.editText;
        // True only with an attached edit text, focus on it or on the icon, and at least one
        // character. Moving focus elsewhere hides the icon even when text is present.
        return editText2 != null && (editText2.hasFocus() || endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }

    @Override
    public final int getIconDrawableResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final void afterEditTextChanged() {
        if (endLayout.suffixText != null) {
            return;
        }
        animateIcon(hasEditTextContent());
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean z) {
        if (endLayout.suffixText == null) {
            return;
        }
        animateIcon(z);
    }

    @Override
    public final void tearDown() {
        // Teardown is posted to the edit text's message queue, and it is skipped when no edit text
        // was attached.
        View view = this.editText;
        if (view != null) {
            view.post(new DispatchRunnable5(this, 3));
        }
    }

    @Override
    public final void onEditTextAttached(EditText editText2) {
        this.editText = editText2;
        // On attach the visibility is set directly, not animated.
        this.textLayout.setEndIconVisible(hasEditTextContent());
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final void setUp() {
        // Show animation: scale 0.8 to 1 on the emphasized curve over the long duration, played
        // together with alpha 0 to 1, linear, over the short duration.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        TimeInterpolator timeInterpolator = this.emphasizedInterpolator;
        ofFloat.setInterpolator(timeInterpolator);
        ofFloat.setDuration(this.longDuration);
        ofFloat.addUpdateListener(new ShutterScaleListener(this, 0));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setInterpolator(this.linearInterpolator);
        ofFloat2.setDuration(this.shortDuration);
        ofFloat2.addUpdateListener(new AlphaUpdateListener(this, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.showAnimator = animatorSet;
        animatorSet.playTogether(ofFloat, ofFloat2);
        this.showAnimator.addListener(new AnimatorCallbacks(this, 2));
        // The hide animation only fades alpha from 1 to 0, with no scale change, and reuses the
        // same alpha update listener kind as the show fade.
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setInterpolator(this.linearInterpolator);
        ofFloat3.setDuration(this.shortDuration);
        ofFloat3.addUpdateListener(new AlphaUpdateListener(this, 0));
        this.hideAnimator = ofFloat3;
        ofFloat3.addListener(new FocusAnimatorListener(this, 1));
    }
}
