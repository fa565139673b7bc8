/*
 * Kotlin three-argument callback for a bottom dialog button. It closes the dialog and opens the
 * gallery from the history fragment, choosing the launch arguments by the current capture mode.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.utils.DialogHelper;

public final class GalleryOpenHandler implements Function3 {
    public final HistoryItemFragment2 item;

    public GalleryOpenHandler(HistoryItemFragment2 item) {
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the first and third arguments are read: a TextView that must not be null, and a
        // MultiBtnBottomDialog that may be null.
        TextView textView = (TextView) obj;
        DialogHelper.MultiBtnBottomDialog multiButtonDialog = (DialogHelper.MultiBtnBottomDialog) obj3;
        Fragment fragment = this.item;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(textView, "view");
        // A null dialog is allowed, and the gallery still opens.
        if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
        }
        // In capture mode 2 the launcher gets the explicit arguments 1, 1, 0. Any other mode
        // passes only 1 and uses the launcher's defaults.
        if (CaptureFragment.captureMode == 2) {
            GalleryActivity.GalleryActivityLauncher.start(fragment.getActivity(), 1, 1, 0);
        } else {
            GalleryActivity.GalleryActivityLauncher.startWithDefaults(fragment.getActivity(), 1);
        }
        return Unit.INSTANCE;
    }
}
