package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.obmeren.pdf.ui.CaptureFragment;

import pdf.document.scanner.pro.R;

/**
 * Click handler for the storage-permission dialog. Whichever button is pressed, it closes
 * the dialog and shows a toast that read storage permission is missing.
 */
public final class StoragePermissionDenyListener implements DialogInterface.OnClickListener {
    public final CaptureFragment captureFragment;

    public StoragePermissionDenyListener(CaptureFragment captureFragment) {
        this.captureFragment = captureFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.captureFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialog.dismiss();
        String string = fragment.getString(R.string.tips_no_read_storage_permission);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The toast is built from the application-wide context, not the fragment's own context.
        Context context = AppContextHolder.appContext;
        EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, context, string, false)));
    }
}
