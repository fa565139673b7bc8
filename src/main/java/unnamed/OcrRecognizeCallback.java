package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.function.edit.EditFragment;

import java.util.ArrayList;

public final class OcrRecognizeCallback implements ImageSources.OcrResultCallback {

    public final ImageSources.ScannerBase presenter;
    public final EditFragment fragment;
    public final ArrayList<EditBean> beans;

    public OcrRecognizeCallback(ImageSources.ScannerBase presenter, EditFragment fragment, ArrayList<EditBean> beans) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.beans = beans;
    }

    @Override
    public final void onEmpty() {
        // The recognizer's callback is cleared on both outcomes before the UI work is posted.
        presenter.setCallback(null);
        AnalyticsLogger.logEvent("ocr_recognize", "request", "error");
        // Posting to the main looper puts the failure handling on the UI thread, since
        // this callback may arrive on another thread.
        new Handler(Looper.getMainLooper()).post(new OcrFailureRunnable());
    }

    @Override
    public final void onRecord(OcrResultEvent result) {
        Intrinsics.checkNotNullParameter(result, "result");
        presenter.setCallback(null);
        AnalyticsLogger.logEvent("ocr_recognize", "request", "success");
        // beans is handed over as is, so later changes to the same list are visible to the success
        // runnable.
        OcrSuccessRunnable runnable = new OcrSuccessRunnable(beans, fragment, 0);
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
