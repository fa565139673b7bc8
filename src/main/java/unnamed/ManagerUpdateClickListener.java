package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the main screen's dialog telling that the OpenCV Manager service is incompatible: closes the dialog and the screen.
 */
public final class ManagerUpdateClickListener implements DialogInterface.OnClickListener {
    public final OpenCvLoaderCallback callback;

    public ManagerUpdateClickListener(OpenCvLoaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) callback.appContext).finish();
    }
}
