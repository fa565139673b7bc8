package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.obmeren.pdf.function.ocr.language.OCRLangViewModel;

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

    @Override
    public final void onCleared() {
        super.onCleared();
        ImageSources.ScannerBase handle = cleanupHandle;
        if (handle != null) {
            // Clears the callback so none is left set after this view model is cleared.
            handle.setCallback(null);
        }
    }
}
