package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obmeren.pdf.ui.widget.ProgressLoadingAnimationView;

import pdf.document.scanner.pro.R;

/**
 * View binding of layout/layout_ocr_loading, as the Android build generates it. The root view is
 * also the mask.
 */
public final class OcrLoadingBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout loadingGroup;
    public final LottieAnimationView loadingIcon;
    public final FrameLayout loadingMask;
    public final ProgressLoadingAnimationView loadingProgress;
    public final TextView loadingTips;

    public OcrLoadingBinding(FrameLayout root, FrameLayout loadingGroup, LottieAnimationView loadingIcon, FrameLayout loadingMask, ProgressLoadingAnimationView loadingProgress, TextView loadingTips) {
        this.root = root;
        this.loadingGroup = loadingGroup;
        this.loadingIcon = loadingIcon;
        this.loadingMask = loadingMask;
        this.loadingProgress = loadingProgress;
        this.loadingTips = loadingTips;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static OcrLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_ocr_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    public static OcrLoadingBinding bind(View rootView) {
        int id = R.id.loading_group;
        FrameLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
        if (loadingGroup != null) {
            id = R.id.loading_icon;
            LottieAnimationView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon != null) {
                id = R.id.loading_progress;
                ProgressLoadingAnimationView loadingProgress = ViewBindings.findChildViewById(rootView, id);
                if (loadingProgress != null) {
                    id = R.id.loading_tips;
                    TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
                    if (loadingTips != null) {
                        FrameLayout root = (FrameLayout) rootView;
                        return new OcrLoadingBinding(root, loadingGroup, loadingIcon, root, loadingProgress, loadingTips);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
