/*
 * Stores the child views of one of two layouts in six shared fields, so each field's type and
 * meaning depend on which constructor built the instance. The typed getters cast those fields and
 * assume the second constructor was used. A view passed as null stays null, and its getter then
 * returns null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.absbase.ui.widget.RippleButton;
import com.obmeren.pdf.ui.widget.CameraFocusLightBar;
import com.obmeren.pdf.ui.widget.ChangeModeView;
import com.obmeren.pdf.ui.widget.StableTabView;

// Holds the views of two layouts; the root layout passed in is not kept.
public final class CaptureBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final TextView textView;
    public final View fifthView;

    /**
     * First layout: the plain view, two image views, two ripple buttons and the text view are
     * stored in the fields by position.
     */
    public CaptureBinding(ConstraintLayout layout, View view, AppCompatImageView imageView, RippleButton button,
            RippleButton secondButton, TextView textView, AppCompatImageView secondImageView) {
        firstView = view;
        secondView = imageView;
        thirdView = button;
        fourthView = secondButton;
        this.textView = textView;
        fifthView = secondImageView;
    }

    /**
     * Second layout: the tab view, image view, light bar and mode view fill secondView through
     * fifthView, which the getters below read.
     */
    public CaptureBinding(ConstraintLayout layout, View view, StableTabView tabView, ImageView imageView,
            CameraFocusLightBar lightBar, ChangeModeView modeView, TextView textView) {
        firstView = view;
        secondView = tabView;
        thirdView = imageView;
        fourthView = lightBar;
        fifthView = modeView;
        this.textView = textView;
    }

    /** The views of the second layout (the capture screen), as their types. */
    public StableTabView getTabView() {
        return (StableTabView) secondView;
    }

    public CameraFocusLightBar getFocusLightBar() {
        return (CameraFocusLightBar) fourthView;
    }

    /**
     * Returns the ChangeModeView that the second constructor put in fifthView.
     */
    public ChangeModeView getFocusView() {
        return (ChangeModeView) fifthView;
    }
}
