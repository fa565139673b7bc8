package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFiltersTest {

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // As MainActivity2.onCreate does before any OpenCV work.
        OpenCVLoader.initDebug();
    }

    private static Bitmap page() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 8; x++) {
                bitmap.setPixel(x, y, Color.rgb(x * 30, y * 40, 200 - x * 20));
            }
        }
        return bitmap;
    }

    private static FilterBean bean(int index) {
        FilterBean bean = new FilterBean();
        bean.name = ImageFilters.filterNames[index];
        bean.packetName = ImageFilters.filterPackets[index];
        return bean;
    }

    @Test
    public void documentFilterMakesThePageGrey() {
        Bitmap source = page();
        Bitmap result = ImageFilters.applyFilter(source, bean(2));

        assertEquals(source.getWidth(), result.getWidth());
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 8; x++) {
                int out = result.getPixel(x, y);
                assertEquals(Color.red(out), Color.green(out));
                assertEquals(Color.green(out), Color.blue(out));
            }
        }
        // Equalised: the darkest and lightest greys are spread to the ends of the range.
        assertNotEquals(Color.red(result.getPixel(0, 0)), Color.red(result.getPixel(7, 5)));
    }

    @Test
    public void lookupFilterChangesThePixels() {
        Bitmap source = page();
        Bitmap result = ImageFilters.applyFilter(source, bean(1));

        assertEquals(source.getWidth(), result.getWidth());
        assertEquals(source.getHeight(), result.getHeight());
        boolean changed = false;
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 8; x++) {
                changed |= result.getPixel(x, y) != source.getPixel(x, y);
            }
        }
        assertTrue(changed);
    }

    @Test
    public void enhanceKeepsThePageSizeAndLightensIt() {
        Bitmap source = page();
        Bitmap result = ImageFilters.applyFilter(source, bean(0));

        assertEquals(source.getWidth(), result.getWidth());
        assertEquals(source.getHeight(), result.getHeight());
        int out = result.getPixel(3, 3);
        int in = source.getPixel(3, 3);
        assertTrue(Color.red(out) >= Color.red(in) && Color.green(out) >= Color.green(in) && Color.blue(out) >= Color.blue(in));
        assertNotEquals(in, out);
    }
}
