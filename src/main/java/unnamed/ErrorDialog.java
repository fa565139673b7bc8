package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pdf.document.scanner.pro.R;

/**
 * A message with a title and one button; the button closes the dialog and then runs callback.
 */
public final class ErrorDialog extends Dialog {
    public Function0<Unit> callback;
    public CharSequence title;
    public CharSequence message;
    public CharSequence buttonText;

    public ErrorDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.detail)).setText(message);
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        TextView button = findViewById(R.id.btn_ok);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback sees it
            // already closed.
            dismiss();
            if (callback != null) {
                callback.invoke();
            }
        });
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    public final void setMessage(CharSequence message) {
        this.message = message;
    }

    public final void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }
}
