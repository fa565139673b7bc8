package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.obmeren.pdf.function.ocr.language.OCRLangViewModel;
import com.obmeren.pdf.function.pdf.PdfDocument;

import kotlin.Triple;

/**
 * Keeps OCR results and events for observers and owns a scanner job that lives as long as the
 * model.
 */
public final class OcrLangSessionViewModel extends OCRLangViewModel {

    public final MutableLiveData<Triple<PdfDocument, OcrPage, OcrResultEvent>> ocrResult;

    public final MutableLiveData<OcrResultEvent> ocrEvent;

    public final ImageSources.ScannerBase job;

    public OcrLangSessionViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.ocrResult = new MutableLiveData<>();
        this.ocrEvent = new MutableLiveData<>();
        // Created eagerly so onCleared can always cancel it.
        this.job = ImageSources.newScanner();
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        ImageSources.ScannerBase scannerBase = this.job;
        if (scannerBase != null) {
            // Cancels outstanding scanning when the model is discarded so it does not outlive the
            // screen.
            scannerBase.cancel(null);
        }
    }
}
