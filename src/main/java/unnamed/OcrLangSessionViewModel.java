/*
 * View model for the OCR language screen. It holds one LiveData for results (document, item and
 * event together) and one for status events. It gets a text recognizer when constructed, and on
 * clearing it detaches that recognizer's callback only when the callback belongs to this model.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.obmeren.pdf.function.ocr.language.OCRLangViewModel;
import com.obmeren.pdf.function.pdf.PdfDocument;

import kotlin.Triple;
import com.obmeren.pdf.function.ocr.history.UpdateOcrBeanAndRecognizeCallback;

public final class OcrLangSessionViewModel extends OCRLangViewModel {

    public final MutableLiveData<Triple<PdfDocument, OcrItem, OcrResultEvent>> resultLiveData;

    public final MutableLiveData<OcrResultEvent> statusLiveData;

    /**
     * Taken from ImageSources.getTextRecognizer when the model is built; onCleared checks it
     * before detaching.
     */
    public final ImageSources.ScannerBase job;

    public OcrLangSessionViewModel(Application application) {
        super(application);
        // A null application fails here with a Kotlin null-check exception; the check runs after
        // the superclass constructor.
        Intrinsics.checkNotNullParameter(application, "application");
        this.resultLiveData = new MutableLiveData<>();
        this.statusLiveData = new MutableLiveData<>();
        this.job = ImageSources.getTextRecognizer();
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        ImageSources.ScannerBase scannerBase = this.job;
        // Drops this model's pending read when it is discarded so it does not outlive the screen;
        // the shared recognizer keeps a callback another screen set since.
        if (scannerBase instanceof TextRecognitionTask && ((TextRecognitionTask) scannerBase).listener instanceof UpdateOcrBeanAndRecognizeCallback
                && ((UpdateOcrBeanAndRecognizeCallback) ((TextRecognitionTask) scannerBase).listener).getViewModel() == this) {
            scannerBase.setCallback(null);
        }
    }
}
