package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmeren.pdf.function.crop.CropImageView;
import com.obmeren.pdf.function.crop.CropView;
import com.obmeren.pdf.ui.widget.LoadingView2;

import pdf.document.scanner.pro.R;

/**
 * View binding of layout/crop_fragment, as the Android build generates it: one field per view with
 * an id that the crop screen uses; the included layout/crop_loading has its own binding.
 */
public final class CropFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnAll;
    public final ImageView btnCancel;
    public final TextView btnDone;
    public final TextView btnRotate;
    public final FrameLayout contentView;
    public final CropImageView cropImageView;
    public final CropView cropView;
    public final AppCompatImageView defaultImageView;
    public final ImageView ivCrown;
    public final CropLoadingBinding loadingBinding;
    public final ImageView loupe;
    public final ConstraintLayout loupeRoot;
    public final FrameLayout previewArea;

    public CropFragmentBinding(ConstraintLayout root, TextView btnAll, ImageView btnCancel, TextView btnDone,
                               TextView btnRotate, FrameLayout contentView, CropImageView cropImageView,
                               CropView cropView, AppCompatImageView defaultImageView, ImageView ivCrown,
                               CropLoadingBinding loadingBinding, ImageView loupe, ConstraintLayout loupeRoot,
                               FrameLayout previewArea) {
        this.root = root;
        this.btnAll = btnAll;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.btnRotate = btnRotate;
        this.contentView = contentView;
        this.cropImageView = cropImageView;
        this.cropView = cropView;
        this.defaultImageView = defaultImageView;
        this.ivCrown = ivCrown;
        this.loadingBinding = loadingBinding;
        this.loupe = loupe;
        this.loupeRoot = loupeRoot;
        this.previewArea = previewArea;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CropFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.crop_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    public static CropFragmentBinding bind(View rootView) {
        int id = R.id.btn_all;
        TextView btnAll = ViewBindings.findChildViewById(rootView, id);
        if (btnAll != null) {
            id = R.id.btn_cancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btn_done;
                TextView btnDone = ViewBindings.findChildViewById(rootView, id);
                if (btnDone != null) {
                    id = R.id.btn_rotate;
                    TextView btnRotate = ViewBindings.findChildViewById(rootView, id);
                    if (btnRotate != null) {
                        id = R.id.content_view;
                        FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
                        if (contentView != null) {
                            id = R.id.crop_image_view;
                            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
                            if (cropImageView != null) {
                                id = R.id.crop_view;
                                CropView cropView = ViewBindings.findChildViewById(rootView, id);
                                if (cropView != null) {
                                    id = R.id.default_image_view;
                                    AppCompatImageView defaultImageView = ViewBindings.findChildViewById(rootView, id);
                                    if (defaultImageView != null) {
                                        id = R.id.iv_crown;
                                        ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
                                        if (ivCrown != null) {
                                            id = R.id.loading_binding;
                                            View loadingBinding = ViewBindings.findChildViewById(rootView, id);
                                            if (loadingBinding != null) {
                                                CropLoadingBinding cropLoadingBinding = CropLoadingBinding.bind(loadingBinding);
                                                id = R.id.loupe;
                                                ImageView loupe = ViewBindings.findChildViewById(rootView, id);
                                                if (loupe != null) {
                                                    id = R.id.loupe_root;
                                                    ConstraintLayout loupeRoot = ViewBindings.findChildViewById(rootView, id);
                                                    if (loupeRoot != null) {
                                                        id = R.id.preview_area;
                                                        FrameLayout previewArea = ViewBindings.findChildViewById(rootView, id);
                                                        if (previewArea != null) {
                                                            return new CropFragmentBinding((ConstraintLayout) rootView, btnAll, btnCancel,
                                                                    btnDone, btnRotate, contentView, cropImageView, cropView,
                                                                    defaultImageView, ivCrown, cropLoadingBinding, loupe, loupeRoot,
                                                                    previewArea);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** View binding of layout/crop_loading, the loading view shown over the page while it is detected. */
    public static final class CropLoadingBinding implements ViewBinding {
        public final LoadingView2 root;
        public final LoadingView2 loadingView;

        public CropLoadingBinding(LoadingView2 root, LoadingView2 loadingView) {
            this.root = root;
            this.loadingView = loadingView;
        }

        @Override
        public LoadingView2 getRoot() {
            return root;
        }

        public static CropLoadingBinding bind(View rootView) {
            LoadingView2 loadingView = (LoadingView2) rootView;
            return new CropLoadingBinding(loadingView, loadingView);
        }
    }
}
