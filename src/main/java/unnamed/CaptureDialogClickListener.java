/*
 * Dialog click handler that dismisses the dialog, queues a toast with the
 * tips_no_camera_permission string through the event bus and then finishes the host activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.DialogInterface;

import com.obmeren.pdf.ui.CaptureFragment;

import pdf.document.scanner.pro.R;

public final class CaptureDialogClickListener implements DialogInterface.OnClickListener {
    public final CaptureFragment fragment;

    public CaptureDialogClickListener(CaptureFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CaptureFragment captureFragment = this.fragment;
        float scale = CaptureFragment.currentScale;
        Intrinsics.checkNotNullParameter(captureFragment, "");
        dialogInterface.dismiss();

        String string = captureFragment.getString(R.string.tips_no_camera_permission);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The toast is built on the application context, so it still shows after the activity
        // finishes on the next lines.
        EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, AppContextHolder.appContext, string, false)));
        Activity activity = captureFragment.getActivity();
        // getActivity() is null once the fragment is detached, and finishing is then skipped.
        if (activity != null) {
            activity.finish();
        }
    }
}
