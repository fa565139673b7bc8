package com.obmeren.pdf.function.ocr.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pdf.document.scanner.pro.R;
import unnamed.AppContextHolder;
import unnamed.AppInitializer;
import unnamed.ImageSources;
import unnamed.KeyBlockContainer;
import unnamed.OCRResultViewModel;
import unnamed.OcrResultEvent;
import unnamed.SaveSuccessDialogFragment;
import unnamed.TestPages;
import unnamed.TextRecognitionTask;

/**
 * French is chosen instead of English on the OCR language screen; the next page the result
 * screen's model recognizes is read by the recognizer in French.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrLanguageChoiceTest {
    @Test
    public void theChosenLanguageIsTheOneTheRecognizerReadsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        AppInitializer.attach(app);
        TextRecognitionTask task = new TextRecognitionTask();
        ImageSources.application = app;
        task.init(app);
        ImageSources.sources.put("firebase_text_recognize", task);
        File page = TestPages.page(app.getCacheDir(), "lang-page.png", "BONJOUR LE MONDE");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SaveSuccessDialogFragment choice = new SaveSuccessDialogFragment();
        choice.showNow(activity.getSupportFragmentManager(), "lang");
        RecyclerView list = choice.requireView().findViewById(R.id.rv_lang_set);
        // Rows follow the language list: English, French, ...
        layOut(list).getChildAt(1).performClick();
        layOut(list).getChildAt(0).performClick();
        choice.requireView().findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("fr"), OCRLangViewModel.Companion.getSelectedLangCodes());

        OCRResultViewModel model = new OCRResultViewModel(app);
        model.initOCRBeans(Collections.singletonList(page.getPath()));
        waitFor(model, null);
        List<OcrResultEvent> pages = model.getOcrBeansLiveData().getValue();
        model.refreshOcrBean(pages.get(0));
        waitFor(model, pages);

        OcrResultEvent read = model.getOcrBeansLiveData().getValue().get(0);
        assertTrue(read.resultFormatText, read.resultFormatText.contains("BONJOUR"));
        for (KeyBlockContainer block : read.resultBlockList) {
            assertEquals(Collections.singletonList("fra"), block.languages);
        }
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1600);
        return list;
    }

    /** Until the model holds pages other than [before]. */
    private static void waitFor(OCRResultViewModel model, List<OcrResultEvent> before) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            List<OcrResultEvent> beans = model.getOcrBeansLiveData().getValue();
            if (beans != null && !beans.isEmpty() && beans != before) return;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(null);
    }
}
