package pdf.document.scanner.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdf.document.scanner.pro.R;

/**
 * View binding of layout/dialog_mutil_btn, as the Android build generates it.
 */
public final class DialogMutilBtnBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout btnContainer;
    public final TextView titleView;

    private DialogMutilBtnBinding(LinearLayout rootView, LinearLayout btnContainer, TextView titleView) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMutilBtnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMutilBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mutil_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMutilBtnBinding bind(View rootView) {
        int id = R.id.btn_container;
        LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
        if (btnContainer != null) {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                return new DialogMutilBtnBinding((LinearLayout) rootView, btnContainer, titleView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
