package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.absbase.ui.widget.RippleButton;
import com.obmeren.pdf.function.crop.CropImageView;
import com.obmeren.pdf.function.crop.CropView;
import com.obmeren.pdf.function.crop.EnlargeImageView;

import pdf.document.scanner.pro.R;

/**
 * View binding of layout/fragment_ocr_recognize, as the Android build generates it: one field per
 * view with an id that the screen uses.
 */
public final class FragmentOcrRecognizeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RippleButton btnRecognize;
    public final Group cropGroup;
    public final CropImageView cropImageView;
    public final CropView cropView;
    public final AppCompatImageView defaultImageView;
    public final EnlargeImageView enlargeImageView;
    public final ImageView ivCrownToRecognize;

    public FragmentOcrRecognizeBinding(ConstraintLayout root, RippleButton btnRecognize, Group cropGroup, CropImageView cropImageView, CropView cropView, AppCompatImageView defaultImageView, EnlargeImageView enlargeImageView, ImageView ivCrownToRecognize) {
        this.root = root;
        this.btnRecognize = btnRecognize;
        this.cropGroup = cropGroup;
        this.cropImageView = cropImageView;
        this.cropView = cropView;
        this.defaultImageView = defaultImageView;
        this.enlargeImageView = enlargeImageView;
        this.ivCrownToRecognize = ivCrownToRecognize;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentOcrRecognizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_ocr_recognize, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentOcrRecognizeBinding bind(View rootView) {
        int id = R.id.btn_recognize;
        RippleButton btnRecognize = ViewBindings.findChildViewById(rootView, id);
        if (btnRecognize != null) {
            id = R.id.crop_group;
            Group cropGroup = ViewBindings.findChildViewById(rootView, id);
            if (cropGroup != null) {
                id = R.id.crop_image_view;
                CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
                if (cropImageView != null) {
                    id = R.id.crop_view;
                    CropView cropView = ViewBindings.findChildViewById(rootView, id);
                    if (cropView != null) {
                        id = R.id.default_image_view;
                        AppCompatImageView defaultImageView = ViewBindings.findChildViewById(rootView, id);
                        if (defaultImageView != null) {
                            id = R.id.enlarge_image_view;
                            EnlargeImageView enlargeImageView = ViewBindings.findChildViewById(rootView, id);
                            if (enlargeImageView != null) {
                                id = R.id.iv_crown_to_recognize;
                                ImageView ivCrownToRecognize = ViewBindings.findChildViewById(rootView, id);
                                if (ivCrownToRecognize != null) {
                                    return new FragmentOcrRecognizeBinding((ConstraintLayout) rootView, btnRecognize, cropGroup, cropImageView, cropView, defaultImageView, enlargeImageView, ivCrownToRecognize);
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
}
