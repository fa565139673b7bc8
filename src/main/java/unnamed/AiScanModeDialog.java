/*
 * Builds a modal guide dialog from a layout and wires its confirm and close buttons to two
 * optional callbacks that the owner assigns. onCreate inflates the layout and checks that every
 * expected child view exists. It keeps only the two buttons in binding and turns off cancelling.
 * onStart then adjusts the window's focus and dim settings. Both callbacks are read at click time,
 * so the owner can assign them at any point before the user taps.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.util.Pair;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.absbase.ui.widget.RippleButton;

import pdf.document.scanner.pro.R;

public final class AiScanModeDialog extends BaseDialog {

    /**
     * Holds the got-it button first and the close button second. It stays null until onCreate
     * finds every view, and the click wiring below throws if it is still unset.
     */
    public Pair<RippleButton, ImageView> binding;

    /**
     * Runs when the got-it button is tapped. That tap does not dismiss the dialog, so any closing
     * after the confirm action is left to this callback or its owner.
     */
    public Function0<Unit> showCallback;

    /**
     * Runs before dismiss() when the close icon is tapped. When it is null, the tap only dismisses
     * the dialog.
     */
    public Function0<Unit> dismissCallback;

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus, so key input can
            // go to the window behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        Window window1 = getWindow();
        if (window1 != null) {
            // A dim amount of 0.8 darkens what lies behind the dialog strongly. A value of 0 would
            // leave it undimmed and 1 would make it fully black.
            window1.setDimAmount(0.8f);
        }
    }

    @Override
    public final void onCreate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The view is inflated with no parent, so the root's own layout params are not applied
        // until setContentView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.aiscan_mode_dialog_layout, null, false);
        // Each lookup below sets id before it searches, so if a view is missing, the error at the
        // end names the first absent view. For example, if guide_image_view is absent, id holds
        // R.id.guide_image_view when the nesting falls through.
        int id = R.id.btn_got_it;
        RippleButton btnGotIt = (RippleButton) ViewBindings.findChildViewById(view, id);
        if (btnGotIt != null) {
            id = R.id.cl_dialog_layout;
            ConstraintLayout clDialogLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clDialogLayout != null) {
                id = R.id.dialog_close;
                ImageView dialogClose = (ImageView) ViewBindings.findChildViewById(view, id);
                if (dialogClose != null) {
                    id = R.id.guide_image_view;
                    ImageView guideImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (guideImageView != null) {
                        // The root must itself be a ConstraintLayout. Any other root type fails
                        // this cast with ClassCastException instead of the missing-view error.
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.scan_tip;
                        TextView scanTip = (TextView) ViewBindings.findChildViewById(view, id);
                        if (scanTip != null) {
                            id = R.id.sp_none;
                            Space spNone = (Space) ViewBindings.findChildViewById(view, id);
                            if (spNone != null) {
                                // Only the got-it button and the close button are kept. The other
                                // views are checked for presence only.
                                this.binding = new Pair<>(btnGotIt, dialogClose);
                                setContentView(root);
                                Pair<RippleButton, ImageView> binding1 = this.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                View gotItView = (RippleButton) binding1.first;
                                if (gotItView != null) {
                                    // Tapping got-it only runs showCallback, so a null callback
                                    // makes the tap do nothing.
                                    gotItView.setOnClickListener(v -> {
                                        if (showCallback != null) {
                                            showCallback.invoke();
                                        }
                                    });
                                }

                                Pair<RippleButton, ImageView> binding2 = this.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                View closeView = (ImageView) binding2.second;
                                if (closeView != null) {
                                    closeView.setOnClickListener(v -> {
                                        if (dismissCallback != null) {
                                            dismissCallback.invoke();
                                        }
                                        // dismiss() runs after the callback, so the callback still
                                        // sees the dialog showing.
                                        dismiss();
                                    });
                                }
                                // The back key cannot cancel the dialog, so the close icon or the
                                // owner's own code has to remove it.
                                setCancelable(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the failing id
        // into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AiScanModeDialog(Context context) {
        super(context);
    }
}
