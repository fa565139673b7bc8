package com.obmeren.pdf.function.ocr.recognize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import com.obmeren.pdf.function.crop.CropView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;
import unnamed.DocUtilsKt;
import unnamed.FragmentOcrRecognizeBinding;

/**
 * The recognize screen: the detected page corners go onto its crop view in display pixels, and the
 * recognize button reads them back in source-image pixels for the crop job.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognizeCropTest {
    @Test
    public void cropRegionComesBackInSourcePixelsAsAValidQuad() {
        // The application sets the app context at start-up.
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentOcrRecognizeBinding binding =
                FragmentOcrRecognizeBinding.inflate(LayoutInflater.from(activity), null, false);
        View root = binding.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        // As the image load does: the crop view is padded to the drawn image, its frame is reset to
        // the padded area, and the detected corners (a 1600 px wide source shown 400 px wide, so
        // scale 0.25) are set in display pixels.
        CropView cropView = binding.cropView;
        cropView.setPadding(40, 12, 40, 12);
        cropView.updateBounds();
        float scale = 0.25f;
        cropView.setCorners(new Point(10, 20), new Point(390, 20), new Point(390, 270), new Point(10, 270));

        // What the recognize button hands to the crop job.
        List<Point> corners = cropView.getScaledCorners(scale);
        Point[] quad = corners.toArray(new Point[0]);

        assertEquals(Arrays.asList(new Point(40, 80), new Point(1560, 80), new Point(1560, 1080), new Point(40, 1080)), corners);
        assertTrue(DocUtilsKt.isValidQuad(quad));
    }
}
