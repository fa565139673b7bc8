package pdf.document.scanner.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.document.scanner.pro.R;

/**
 * View binding of layout/dialog_item_btn, as the Android build generates it.
 */
public final class DialogItemBtnBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btn;
    public final ImageView ivCrown;

    private DialogItemBtnBinding(LinearLayout rootView, Button btn, ImageView ivCrown) {
        this.rootView = rootView;
        this.btn = btn;
        this.ivCrown = ivCrown;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogItemBtnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogItemBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_item_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogItemBtnBinding bind(View rootView) {
        int id = R.id.btn;
        Button btn = ViewBindings.findChildViewById(rootView, id);
        if (btn != null) {
            id = R.id.iv_crown;
            ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivCrown != null) {
                return new DialogItemBtnBinding((LinearLayout) rootView, btn, ivCrown);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
