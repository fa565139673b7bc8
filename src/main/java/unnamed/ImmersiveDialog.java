/*
 * AppCompat alert dialog that reports each dismiss to an optional listener. Because immersive is
 * always true, show follows the immersive path: it shows the window unfocusable, sets the decor
 * view's system UI visibility, then makes it focusable again.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.Window;

public final class ImmersiveDialog extends androidx.appcompat.app.AlertDialog {
    /**
     * Optional; when null, dismiss only closes the dialog.
     */
    public DismissListener dismissListener;
    public final boolean immersive;

    public interface DismissListener {
        void onDialogDismiss();
    }

    public ImmersiveDialog(Context context) {
        super(context, 0);
        Intrinsics.checkNotNull(context, "context");
        // Set only here, so every instance takes the immersive branch of show.
        this.immersive = true;
    }

    @Override
    public final void dismiss() {
        // The listener runs after the dialog has been dismissed by the superclass.
        super.dismiss();
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDialogDismiss();
        }
    }

    @Override
    public final void show() {
        if (this.immersive) {
            // Show without focus so the system bars stay hidden, then restore focusability.
            getWindow().setFlags(8, 8);
            super.show();
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "this.window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "this.window.decorView");
            decorView.setSystemUiVisibility(5894);
            // Focusability is restored only after the visibility flags are applied, in line with
            // the existing note above.
            getWindow().clearFlags(8);
            return;
        }
        super.show();
    }
}
