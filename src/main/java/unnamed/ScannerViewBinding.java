/*
 * Groups the views of a scanner screen with language selection: two ripple buttons, labels, a
 * divider, a pager, close, swap and mic icons, a content view and an OCR language view. The
 * constructor only stores the references it receives and never looks views up. The caller must
 * therefore pass views from the same inflated layout, in the constructor's argument order.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.absbase.ui.widget.RippleTextView;
import com.obmeren.pdf.ui.widget.OCRLanguageView;

public final class ScannerViewBinding {
    public final ImageView closeIcon;
    public final View contentView;
    public final View divider;
    public final TextView languageLabel;
    public final ImageView micIcon;
    public final OCRLanguageView ocrView;
    public final ViewPager2 pager;
    public final RippleTextView sourceButton;
    public final TextView sourceLabel;
    public final RippleTextView targetButton;
    public final ImageView swapIcon;

    public ScannerViewBinding(ConstraintLayout root, RippleTextView sourceButton, RippleTextView targetButton, TextView sourceLabel, View divider, ViewPager2 pager, ImageView closeIcon, ImageView swapIcon, ImageView micIcon, View contentView, OCRLanguageView ocrView, TextView languageLabel) {
        this.sourceButton = sourceButton;
        this.targetButton = targetButton;
        this.sourceLabel = sourceLabel;
        this.divider = divider;
        this.pager = pager;
        this.closeIcon = closeIcon;
        this.swapIcon = swapIcon;
        this.micIcon = micIcon;
        this.contentView = contentView;
        this.ocrView = ocrView;
        this.languageLabel = languageLabel;
    }
}
