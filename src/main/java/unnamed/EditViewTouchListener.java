/*
 * Edit tool that forwards long presses to an optional callback. When onEventCallback is set, each
 * long press passes the target view and the motion event to it; otherwise the press is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.MotionEvent;

import com.lanredex.pdfsdk.reader.EditTool;
import com.lanredex.pdfsdk.reader.PEditView;

public final class EditViewTouchListener extends EditTool {
    public Function2<? super PEditView, ? super MotionEvent, Unit> onEventCallback;

    public EditViewTouchListener(Context context) {
        super(context);
    }

    @Override
    public void onLongPress(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");

        if (onEventCallback != null)
            onEventCallback.invoke(target, e);
    }
}
