/*
 * Full-screen dialog fragment that shows a file name and file-type icon with close, open and share
 * buttons. Callers set fileName, iconResId and the three callbacks before the view is created.
 * onCreateView inflates the layout and checks that every required child view exists, and
 * onViewCreated fills in the text and icon and wires the buttons. Each dismissal reaches
 * onDismiss, which runs the close callback.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.absbase.ui.widget.RippleButton;

import pdf.document.scanner.pro.R;

public final class WordShareDialog extends DialogFragment {
    /**
     * Runs on every dismissal, whichever button or action caused it.
     */
    public Function0<Unit> onCloseCallback;
    public AppCompatImageView closeButton;
    public RippleButton openButton;
    public RippleButton shareButton;
    public TextView fileNameView;
    public AppCompatImageView fileTypeIcon;
    public Function0<Unit> onOpenCallback;
    public Function0<Unit> onShareCallback;
    /**
     * Read only in onViewCreated, so changes made after the view exists are not shown.
     */
    public String fileName = "";
    public int iconResId = R.drawable.icon_word_share;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style, and the full-screen theme sets how the window looks.
        setStyle(0, R.style.Theme_App_Dialog_FullScreen);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialogOnCreateDialog, "onCreateDialog(...)");
        Window window = dialogOnCreateDialog.getWindow();
        if (window != null) {
            // The window does not take key input focus.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        Window window2 = dialogOnCreateDialog.getWindow();
        if (window2 != null) {
            // Darkens what lies behind the dialog to 80 percent.
            window2.setDimAmount(0.8f);
        }
        return dialogOnCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.layout_word_share, container, false);
        // id always holds the view being looked up, so when a lookup fails the exception below
        // names that view; for example, a missing btn_open leaves id at R.id.btn_open.
        int id = R.id.bottom_space;
        View viewFindView = ViewBindings.findChildViewById(view, R.id.bottom_space);
        if (viewFindView != null) {
            // The close button's ID comes from another package's R class, not the app's own.
            id = com.applovin.compat.R.id.btn_close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, com.applovin.compat.R.id.btn_close);
            if (appCompatImageView != null) {
                id = R.id.btn_open;
                RippleButton rippleButton = (RippleButton) ViewBindings.findChildViewById(view, R.id.btn_open);
                if (rippleButton != null) {
                    id = R.id.btn_share;
                    RippleButton rippleButton2 = (RippleButton) ViewBindings.findChildViewById(view, R.id.btn_share);
                    if (rippleButton2 != null) {
                        id = R.id.file_name;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.file_name);
                        if (textView != null) {
                            id = R.id.ic_file_type;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_file_type);
                            if (appCompatImageView2 != null) {
                                id = R.id.ic_top;
                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.ic_top);
                                if (space != null) {
                                    id = R.id.tv_desc;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
                                    if (textView2 != null) {
                                        id = R.id.tv_tips;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips);
                                        if (textView3 != null) {
                                            // ic_top, tv_desc and tv_tips are only checked for
                                            // presence and are not kept.
                                            closeButton = appCompatImageView;
                                            openButton = rippleButton;
                                            shareButton = rippleButton2;
                                            fileNameView = textView;
                                            fileTypeIcon = appCompatImageView2;
                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Inflation succeeded but the layout lacks a required view, so the view is returned
        // unbound and the fragment fails here.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        Function0<Unit> callback = this.onCloseCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // These fields are set only when onCreateView returns normally, which is why they can be
        // used here without null checks.
        fileNameView.setText(this.fileName);
        fileTypeIcon.setImageResource(this.iconResId);
        closeButton.setOnClickListener(v -> dismiss());
        // The dialog closes before opening, so its close callback runs before the open callback
        // navigates.
        openButton.setOnClickListener(v -> {
            dismiss();
            if (onOpenCallback != null) {
                onOpenCallback.invoke();
            }
        });
        // Unlike the open button, the share callback is invoked before dismissal is requested.
        shareButton.setOnClickListener(v -> {
            if (onShareCallback != null) {
                onShareCallback.invoke();
            }
            dismiss();
        });
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // A call while the fragment is already added is ignored, so the dialog is not added twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
