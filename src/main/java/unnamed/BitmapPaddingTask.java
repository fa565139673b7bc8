/*
 * Uploads a bitmap as the renderer's texture when run, then stores the source size on the renderer
 * and asks it to rescale. Before upload, a bitmap of odd width is copied into one that is a column
 * wider.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

public final class BitmapPaddingTask implements Runnable {
    public final GPUImageRenderer bitmap;
    public final Bitmap path;

    public BitmapPaddingTask(GPUImageRenderer renderer, Bitmap bitmap) {
        this.bitmap = renderer;
        this.path = bitmap;
    }

    @Override
    public final void run() {
        Bitmap path = this.path;
        GPUImageRenderer renderer = this.bitmap;
        Bitmap padded = null;
        // An odd width is padded with one transparent column before upload.
        if (path.getWidth() % 2 == 1) {
            // Example: a 101x50 source gives a 102x50 ARGB_8888 copy, with the image at the left
            // edge and a transparent last column.
            padded = Bitmap.createBitmap(path.getWidth() + 1, path.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(padded);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawBitmap(path, 0.0F, 0.0F, null);
            renderer.getClass();
        } else {
            renderer.getClass();
        }
        // The current texture id is passed in and the returned id replaces it.
        renderer.glTextureId = OpenGlUtils.loadTexture(padded != null ? padded : path, renderer.glTextureId);
        // The padded copy is recycled once uploaded, since only the texture is kept.
        if (padded != null) {
            padded.recycle();
        }
        // Stores the unpadded size, so a 101-wide source records 101, not 102.
        renderer.imageWidth = path.getWidth();
        renderer.imageHeight = path.getHeight();
        renderer.adjustImageScaling();
    }
}
