package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast when run (the main screen posts it through EventBus); longDuration picks
 * Toast.LENGTH_LONG over LENGTH_SHORT.
 */
public final class ToastEvent implements Runnable {
    public final int kind;
    public final Context context;
    public final String text;
    public final boolean longDuration;

    public ToastEvent(int kind, Context context, String text, boolean longDuration) {
        this.kind = kind;
        this.context = context;
        this.text = text;
        this.longDuration = longDuration;
    }

    @Override
    public final void run() {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
