/*
 * Dialog click listener that finishes the host's activity whichever button is pressed;
 * host.context must be an Activity or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final DialogHost host;

    public FinishOnClickListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((Activity) this.host.context).finish();
    }
}
