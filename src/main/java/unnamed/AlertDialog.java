/*
 * Shows a modal alert built from layout_alert_dialog, with a title, detail text, a close button
 * and cancel/OK buttons. onCreate looks up each view through the window, wires close to dismiss(),
 * cancel to secondaryCallback and OK to primaryCallback. The callbacks are read at click time, so
 * callers may assign them after the dialog is created. Cancel and OK never dismiss the dialog
 * themselves, so closing it is left to the callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.absbase.ui.widget.RippleButton;

import pdf.document.scanner.pro.R;

public final class AlertDialog extends BaseDialog {

    public Function0<Unit> primaryCallback;
    public Function0<Unit> secondaryCallback;

    public TextView titleText;
    public View closeButton;

    public TextView detailText;

    public RippleButton cancelButton;
    public RippleButton okButton;

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after super.onStart(); with no window the dim step is skipped, and 0.8 leaves the
        // area behind the dialog mostly dark.
        Window window = this.getWindow();
        if (window != null) {
            window.setDimAmount(0.8F);
        }

    }

    @Override
    public final void onCreate(Context context) {
        this.setContentView(R.layout.layout_alert_dialog);
        // Back press cancels the dialog, but a touch outside it does not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // Each view field stays null if the window is missing, and every listener below is guarded
        // for that case.
        this.titleText = window != null ? (TextView)window.findViewById(com.applovin.sdk.R.id.title) : null;
        window = this.getWindow();
        this.closeButton = window != null ? window.findViewById(com.applovin.compat.R.id.btn_close) : null;
        window = this.getWindow();
        this.detailText = window != null ? (TextView)window.findViewById(R.id.detail) : null;
        window = this.getWindow();
        this.cancelButton = window != null ? (RippleButton)window.findViewById(com.applovin.compat.R.id.btn_cancel) : null;
        window = this.getWindow();
        this.okButton = window != null ? (RippleButton)window.findViewById(com.applovin.compat.R.id.btn_ok) : null;
        View view = this.closeButton;
        if (view != null) {
            // Closing dismisses without invoking either callback.
            view.setOnClickListener(v -> dismiss());
        }

        view = this.cancelButton;
        if (view != null) {
            // Each button's callback is optional; with none set, the click does nothing.
            view.setOnClickListener(v -> {
                if (secondaryCallback != null) {
                    secondaryCallback.invoke();
                }
            });
        }

        view = this.okButton;
        if (view != null) {
            view.setOnClickListener(v -> {
                if (primaryCallback != null) {
                    primaryCallback.invoke();
                }
            });
        }
    }

    public AlertDialog(Context context) {
        super(context);
    }
}
