/*
 * Records each showing of the rate dialog. It bumps the stored show count, stores the time of this
 * show, calls an optional callback, then reports two tracking events.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public final class RateDialogShowListener implements DialogInterface.OnShowListener {
    public final RateDialogHelper.RateCallback callback;

    public RateDialogShowListener(RateDialogHelper.RateCallback rateCallback) {
        this.callback = rateCallback;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        WeakReference<RateDialogHelper.VirtualRateDialog> weakReference = RateDialogHelper.currentDialog;
        long currentTimeMillis = System.currentTimeMillis();
        // The new count is the tracker's current count plus one, so a count of 2 is stored as 3.
        int rateCount = RateDialogHelper.RateTracker.INSTANCE.getRateCount() + 1;
        SharedPrefsManager prefsProvider = SharedPrefsManager.INSTANCE;
        // Store the updated show count and the time of this show
        SharedPreferences.Editor editor = prefsProvider.castSp("PrefCommon").edit();
        Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
        // Each value gets its own editor and asynchronous apply(), so the two writes are not
        // committed as one unit.
        editor.putInt("sp_key_rdst", rateCount).apply();
        SharedPreferences.Editor timeEditor = prefsProvider.castSp("PrefCommon").edit();
        Intrinsics.checkNotNullExpressionValue(timeEditor, "sharedPreferences.edit()");
        timeEditor.putLong("sp_key_rdlst", currentTimeMillis).apply();
        RateDialogHelper.RateCallback rateCallback = this.callback;
        // The callback may be null, because the constructor stores whatever it is given.
        if (rateCallback != null) {
            rateCallback.onShow();
        }
        // The tracking events are sent only after the preferences and the callback have been
        // handled.
        RateDialogHelper.RateTracker.INSTANCE.reportScoreDialog("show");
        RateDialogHelper.RateTracker.INSTANCE.reportRateGuide("display");
    }
}
