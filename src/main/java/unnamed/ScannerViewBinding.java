package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.absbase.ui.widget.RippleTextView;
import com.obmeren.pdf.ui.widget.OCRLanguageView;

/**
 * Holds the views of one scanner layout.
 */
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

    /**
     * The root layout argument is not stored. Argument order differs from field order: the
     * RippleTextViews are source then target, the Views divider then content, and the ImageViews
     * close, swap, mic.
     */
    public ScannerViewBinding(ConstraintLayout constraintLayout, RippleTextView rippleTextView, RippleTextView rippleTextView1, TextView textView, View view, ViewPager2 viewPager2, ImageView imageView, ImageView imageView1, ImageView imageView2, View view1, OCRLanguageView oCRLanguageView, TextView textView2) {
        this.sourceButton = rippleTextView;
        this.targetButton = rippleTextView1;
        this.sourceLabel = textView;
        this.divider = view;
        this.pager = viewPager2;
        this.closeIcon = imageView;
        this.swapIcon = imageView1;
        this.micIcon = imageView2;
        this.contentView = view1;
        this.ocrView = oCRLanguageView;
        this.languageLabel = textView2;
    }
}
