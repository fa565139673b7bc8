package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ui.widget.ScrollTextResultView;

import pdf.document.scanner.pro.R;

/**
 * View binding of layout/fragment_ocr_result, as the Android build generates it, with the views
 * OCRResultFragment reaches through it.
 */
public final class FragmentOcrResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager2 imageContainer;
    public final ScrollTextResultView scrollEt;

    public FragmentOcrResultBinding(ConstraintLayout root, ViewPager2 imageContainer, ScrollTextResultView scrollEt) {
        this.root = root;
        this.imageContainer = imageContainer;
        this.scrollEt = scrollEt;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentOcrResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_ocr_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentOcrResultBinding bind(View rootView) {
        int id = R.id.image_container;
        ViewPager2 imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer != null) {
            id = R.id.scroll_et;
            ScrollTextResultView scrollEt = ViewBindings.findChildViewById(rootView, id);
            if (scrollEt != null) {
                return new FragmentOcrResultBinding((ConstraintLayout) rootView, imageContainer, scrollEt);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
