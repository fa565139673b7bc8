package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import pdf.document.scanner.pro.R;

public final class OcrFailureRunnable implements Runnable {
    @Override
    public final void run() {
        // The message comes from the application context, so the fragment need not be attached when this runs.
        Context context = AppContextHolder.appContext;
        String string = context.getString(R.string.tips_ocr_recognize_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The toast is built with the application context, not the fragment, so it can outlive the
        // fragment's screen.
        EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, context, string, false)));
    }
}
