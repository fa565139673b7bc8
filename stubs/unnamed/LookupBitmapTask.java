// Stand-in for GPUImage's lookup-texture upload task (OpenGL ES, not on the JVM): copies the
// lookup table's pixels into the filter, as the upload to its second texture would.
package unnamed;

import android.graphics.Bitmap;

public final class LookupBitmapTask implements Runnable {
    public final LookupFilter filter;
    public final Bitmap bitmap;
    public final int kind;

    public LookupBitmapTask(LookupFilter filter, Bitmap bitmap, int kind) {
        this.filter = filter;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.lookupPixels = pixels;
        filter.lookupWidth = width;
        filter.lookupHeight = height;
    }
}
