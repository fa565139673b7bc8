package com.obmeren.pdf.function.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.ui.widget.OCRRegionImageView;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pdf.document.scanner.pro.R;
import unnamed.AppContextHolder;
import unnamed.CornerBox;
import unnamed.KeyBlockContainer;
import unnamed.KeyLineList;
import unnamed.OcrResultEvent;
import unnamed.TestPages;

/**
 * A page image drawn here is recognized through the OCR source the application registers, and the
 * result screen's page adapter shows the page with a frame around each recognized line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRResultPageTest {
    @Test
    public void resultPageShowsTheRecognizedLinesOfThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        File page = pageImage(app);
        OcrResultEvent result = TestPages.recognize(app, page, null);
        int lines = 0;
        for (KeyBlockContainer block : result.resultBlockList) {
            for (KeyLineList line : block.keyBlockList) {
                if (line.box != null) lines++;
            }
        }
        assertTrue(result.resultFormatText, result.resultFormatText.contains("SCAN THIS PAGE"));
        assertTrue(lines > 0);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView pages = new RecyclerView(activity);
        pages.setLayoutManager(new LinearLayoutManager(activity));
        OCRResultAdapter adapter = new OCRResultAdapter(LifecycleOwnerKt.getLifecycleScope(activity));
        pages.setAdapter(adapter);
        adapter.setItems(Collections.singletonList(result));
        activity.setContentView(pages);
        pages.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 900, 1200);

        OCRRegionImageView image = pages.getChildAt(0).findViewById(R.id.image);
        for (int i = 0; i < 200 && image.getLineFrame() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(image.getBitmap());
        assertEquals(900, image.getBitmap().getWidth());
        assertEquals(lines, image.getLineFrame().size());
        for (CornerBox box : image.getLineFrame()) {
            assertTrue(box.leftPoint.x >= 0 && box.rightPoint.x <= 900);
        }
    }

    private static File pageImage(Application app) throws Exception {
        return TestPages.page(app.getCacheDir(), "result-page.png", "SCAN THIS PAGE");
    }
}
