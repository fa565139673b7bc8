package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A page image with printed words goes through the OCR source the application registers and comes back as text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRecognitionTaskTest {
    @Test
    public void recognisesWordsOfAnImageFile() throws Exception {
        OcrResultEvent result = recognize(pageImage(), null);

        assertTrue(result.resultFormatText, result.resultFormatText.contains("SCAN THIS PAGE"));
        assertTrue(result.id > 0);
    }

    @Test
    public void secondJobForTheSamePageIsAnsweredFromTheCache() throws Exception {
        File page = pageImage();
        OcrResultEvent first = recognize(page, "page-1");
        OcrResultEvent second = recognize(page, "page-1");

        // no second row: the stored result is read back instead of recognizing again
        assertEquals(first.id, second.id);
        assertEquals(first.resultFormatText, second.resultFormatText);
        assertEquals(first.resultBlockList.size(), second.resultBlockList.size());
    }

    private File pageImage() throws Exception {
        return TestPages.page(RuntimeEnvironment.getApplication().getCacheDir(), "page.png", "SCAN THIS PAGE");
    }

    /** Registers the OCR source as the application does at start-up, sends one job and waits for its answer. */
    private OcrResultEvent recognize(File page, String mid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TextRecognitionTask task = new TextRecognitionTask();
        ImageSources.application = app;
        task.init(app);
        ImageSources.sources.put("firebase_text_recognize", task);

        AtomicReference<OcrResultEvent> result = new AtomicReference<>();
        ImageSources.getTextRecognizer().setCallback(new ImageSources.OcrResultCallback() {
            @Override public void onEmpty() { result.set(new OcrResultEvent()); }
            @Override public void onRecord(OcrResultEvent event) { result.set(event); }
        });
        OcrResultEvent event = new OcrResultEvent();
        event.mid = mid;
        event.imagePath = page.getPath();
        event.extraSrcPath = page.getPath();
        ImageSources.notifyRecord(app, event);
        for (int i = 0; i < 600 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(result.get());
        return result.get();
    }
}
