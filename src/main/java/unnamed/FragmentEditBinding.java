package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.absbase.ui.widget.RippleTextView;

/**
 * View binding of layout/fragment_edit, holding the views EditFragment keeps; EditFragment looks
 * every view of the layout up itself (onCreateView) and builds this from the ones it uses.
 */
public final class FragmentEditBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RippleTextView btnFilter;
    public final RippleTextView btnFilter2;
    public final TextView btnSave;
    public final View cover;
    public final ViewPager2 imageContainer;
    public final ImageView ivCrown;
    public final ImageView ivCrownToSign;
    public final ImageView ivRedPoint;
    public final View ocrLanguageMaskView;
    public final View ocrLanguageView;
    public final TextView tvTitle;

    public FragmentEditBinding(ConstraintLayout root, RippleTextView btnFilter, RippleTextView btnFilter2, TextView btnSave, View cover, ViewPager2 imageContainer, ImageView ivCrown, ImageView ivCrownToSign, ImageView ivRedPoint, View ocrLanguageMaskView, View ocrLanguageView, TextView tvTitle) {
        this.root = root;
        this.btnFilter = btnFilter;
        this.btnFilter2 = btnFilter2;
        this.btnSave = btnSave;
        this.cover = cover;
        this.imageContainer = imageContainer;
        this.ivCrown = ivCrown;
        this.ivCrownToSign = ivCrownToSign;
        this.ivRedPoint = ivRedPoint;
        this.ocrLanguageMaskView = ocrLanguageMaskView;
        this.ocrLanguageView = ocrLanguageView;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
