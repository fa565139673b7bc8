package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.obmeren.pdf.function.ocr.language.OCRLangViewModel;
import com.obmeren.pdf.function.ocr.recognize.RecognizeBeanLoader;

public final class OcrLanguageViewModel extends OCRLangViewModel {
    public final MutableLiveData<OcrResultEvent> stateLiveData = new MutableLiveData<>();
    /**
     * May be null; onCleared checks before using it.
     */
    public final ImageSources.ScannerBase cleanupHandle = ImageSources.getTextRecognizer();

    public OcrLanguageViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Loads the stored record for the image in the view-model scope; it arrives through
     * stateLiveData.
     */
    public final void getRecognizeBean(int id, String filePath) {
        RecognizeBeanLoader loader = new RecognizeBeanLoader(this);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> loader.getRecognizeBean(id, filePath, continuation));
    }

    /** The callback this screen's crop job set on the shared recognizer. */
    public ImageSources.OcrResultCallback ownCallback;

    @Override
    public final void onCleared() {
        super.onCleared();
        ImageSources.ScannerBase handle = cleanupHandle;
        // Clears the callback this screen set, not one another screen set since (the result
        // page's read of the region it was handed), so no result of another job is dropped.
        if (handle instanceof TextRecognitionTask && ((TextRecognitionTask) handle).listener == ownCallback) {
            handle.setCallback(null);
        }
    }
}
