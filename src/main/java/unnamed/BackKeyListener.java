/*
 * Makes the back key, while a dialog is showing, send the host activity's task to the background
 * instead of closing the dialog. It returns true to mark the key as consumed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Context context;

    public BackKeyListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // 4 is KeyEvent.KEYCODE_BACK. Requiring a repeat count of 0 means a held key does not fire
        // again on each repeat.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            if (context instanceof Activity) {
                ((Activity) context).moveTaskToBack(true);
            }

            // True is returned even when the context is not an Activity, so the back key is
            // consumed either way.
            handled = true;
        }
        return handled;
    }
}
