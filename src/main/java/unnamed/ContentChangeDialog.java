/*
 * Shows up to three messages as a short, toast-like full-screen overlay that dismisses itself.
 * Callers set normalMessage, smallMessage and warningMessage, then call show. onCreate picks the
 * full-screen theme, and onCreateDialog makes the window ignore focus and touches. onCreateView
 * inflates the layout and binds its three texts, and onViewCreated fills the non-empty ones and
 * schedules dismissal. The message fields are read only in onViewCreated, so changing them after
 * the view exists has no effect on the screen.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import pdf.document.scanner.pro.R;

public final class ContentChangeDialog extends DialogFragment {
    /**
     * Set in onCreateView; onViewCreated writes normalMessage to actionView, smallMessage to
     * titleView and warningMessage to detailView.
     */
    public ViewHolder binding;
    /**
     * An empty string leaves that text as the layout defines it; a null message would throw on
     * length() in onViewCreated.
     */
    public String normalMessage = "";
    public String smallMessage = "";
    public String warningMessage = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the frame comes from the full-screen theme
        // alone.
        setStyle(0, R.style.Theme_App_Dialog_FullScreen);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is built first so that its window exists to take the flags below;
        // getWindow can return null, hence each check.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog takes no input and touches reach the window below.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // With this flag the overlay never consumes a tap during its two seconds; without it
            // the full-screen window would swallow touches.
            window2.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.layout_mutil_type_toast, container, false);
        // id is set to each view just before that view is looked up, so a failed lookup still
        // names it: if small_toast_message is missing, id already holds that ID when control falls
        // through to the throw.
        int id = R.id.normal_toast_message;
        TextView normalView = (TextView) ViewBindings.findChildViewById(view, R.id.normal_toast_message);
        if (normalView != null) {
            id = R.id.small_toast_message;
            TextView smallView = (TextView) ViewBindings.findChildViewById(view, R.id.small_toast_message);
            if (smallView != null) {
                id = R.id.warning_toast_message;
                TextView warningView = (TextView) ViewBindings.findChildViewById(view, R.id.warning_toast_message);
                if (warningView != null) {
                    ConstraintLayout layout;
                    // The inflated root must itself be the ConstraintLayout, otherwise this cast
                    // fails.
                    binding = new ViewHolder(layout = (ConstraintLayout) view, normalView, smallView, warningView);
                    return layout;
                }
            }
        }
        // Reached only when one of the three texts is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each text is made visible and filled only when its message is non-empty;
        // an empty message leaves the layout's visibility.
        if (normalMessage.length() > 0) {
            // binding is null only if onCreateView did not bind it; the helper then throws before
            // any text is touched.
            ViewHolder holder = binding;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            holder.actionView.setVisibility(View.VISIBLE);
            ViewHolder current = binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView text = current.actionView;
            if (text != null) {
                text.setText(normalMessage);
            }
        }
        if (smallMessage.length() > 0) {
            ViewHolder holder = binding;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            holder.titleView.setVisibility(View.VISIBLE);
            ViewHolder current = binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView text = current.titleView;
            if (text != null) {
                text.setText(smallMessage);
            }
        }
        if (warningMessage.length() > 0) {
            ViewHolder holder = binding;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            holder.detailView.setVisibility(View.VISIBLE);
            ViewHolder current = binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView text = current.detailView;
            if (text != null) {
                text.setText(warningMessage);
            }
        }
        // Dismiss automatically after two seconds.
        view.postDelayed(this::dismissAllowingStateLoss, 2000L);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Skips the call when the dialog is already added or detached, so calling show again while
        // it is visible does nothing instead of adding the fragment a second time.
        if (!isAdded() && !isDetached()) {
            super.show(manager, tag);
        }
    }
}
