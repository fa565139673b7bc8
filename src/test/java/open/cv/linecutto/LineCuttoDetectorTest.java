package open.cv.linecutto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import unnamed.TestPages;

/** Page detection on a drawn photo: a light, slightly rotated page on a dark table. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Detection needs no application; a plain one keeps the test independent of the app's own.
@Config(application = Application.class)
public class LineCuttoDetectorTest {

    @BeforeClass
    public static void loadOpenCv() {
        // The app loads OpenCV this way in MainActivity2.onCreate before any detection.
        assertTrue(OpenCVLoader.initDebug());
    }

    @Test
    public void findsThePageCorners() {
        Point[] page = {new Point(150, 110), new Point(620, 80), new Point(660, 500), new Point(180, 530)};
        Bitmap photo = TestPages.scene(page);

        Point[] corners = LineCuttoDetector.detect(photo);

        assertEquals(4, corners.length);
        for (int i = 0; i < 4; i++) {
            String which = "corner " + i + ": " + corners[i] + " vs " + page[i];
            assertTrue(which, Math.abs(corners[i].x - page[i].x) <= 5 && Math.abs(corners[i].y - page[i].y) <= 5);
        }
        Bitmap cropped = LineCuttoDetector.crop(photo, corners);
        assertTrue(Math.abs(cropped.getWidth() - 476) <= 6 && Math.abs(cropped.getHeight() - 421) <= 6);
        assertEquals(Color.rgb(235, 235, 225), cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
    }

    @Test
    public void uniformImageGivesWholeImage() {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);

        Point[] corners = LineCuttoDetector.detect(photo);

        assertArrayEquals(new Point[]{new Point(0, 0), new Point(640, 0), new Point(640, 480), new Point(0, 480)}, corners);
    }
}
