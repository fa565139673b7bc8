// Stand-in for GPUImage's GPUImageRenderer (an OpenGL ES renderer, not on the JVM): runs the queued
// tasks on each frame and draws the image texture through the current filter on the CPU, with
// getPixels/setPixels instead of shaders. Rotation, flips and scale type are kept but not applied:
// the image is drawn to fill the surface.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

import unnamed.FilterCacheEntry;
import unnamed.LookupFilter;
import unnamed.OpenGlUtils;

public class GPUImageRenderer {

    /** The frame last drawn (ARGB, top row first), read back by GPUImageNativeLibrary. */
    static int[] frame;
    static int frameWidth;
    static int frameHeight;

    public FilterCacheEntry filter;
    public int glTextureId = -1;
    public int imageWidth;
    public int imageHeight;
    public int outputWidth;
    public int outputHeight;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public Rotation rotation = Rotation.NORMAL;
    public GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_INSIDE;
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    public void adjustImageScaling() {
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void onDrawFrame(GL10 gl) {
        runAll(runOnDraw);
        FilterCacheEntry filter = this.filter;
        Bitmap texture = OpenGlUtils.textures.get(glTextureId);
        if (filter == null || texture == null || outputWidth <= 0 || outputHeight <= 0) {
            return;
        }
        runAll(filter.runOnDraw);
        if (texture.getWidth() != outputWidth || texture.getHeight() != outputHeight) {
            texture = Bitmap.createScaledBitmap(texture, outputWidth, outputHeight, true);
        }
        int[] pixels = new int[outputWidth * outputHeight];
        texture.getPixels(pixels, 0, outputWidth, 0, 0, outputWidth, outputHeight);
        if (filter instanceof LookupFilter) {
            ((LookupFilter) filter).apply(pixels);
        }
        frame = pixels;
        frameWidth = outputWidth;
        frameHeight = outputHeight;
    }

    private static void runAll(LinkedList<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.removeFirst().run();
            }
        }
    }
}
