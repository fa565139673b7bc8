package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.io.File;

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
        OcrResultEvent result = TestPages.recognize(RuntimeEnvironment.getApplication(), pageImage(), null);

        assertTrue(result.resultFormatText, result.resultFormatText.contains("SCAN THIS PAGE"));
        assertTrue(result.id > 0);
    }

    @Test
    public void secondJobForTheSamePageIsAnsweredFromTheCache() throws Exception {
        File page = pageImage();
        OcrResultEvent first = TestPages.recognize(RuntimeEnvironment.getApplication(), page, "page-1");
        OcrResultEvent second = TestPages.recognize(RuntimeEnvironment.getApplication(), page, "page-1");

        // no second row: the stored result is read back instead of recognizing again
        assertEquals(first.id, second.id);
        assertEquals(first.resultFormatText, second.resultFormatText);
        assertEquals(first.resultBlockList.size(), second.resultBlockList.size());
    }

    private File pageImage() throws Exception {
        return TestPages.page(RuntimeEnvironment.getApplication().getCacheDir(), "page.png", "SCAN THIS PAGE");
    }
}
