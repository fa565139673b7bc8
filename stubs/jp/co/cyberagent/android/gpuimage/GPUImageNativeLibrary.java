// Stand-in for GPUImage's GPUImageNativeLibrary (a native library reading the GL frame into a
// bitmap): copies the frame the renderer stand-in last drew into the bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageNativeLibrary {

    /** Fills bitmap (the size of the surface) with the last drawn frame. */
    public static void adjustBitmap(Bitmap bitmap) {
        int[] frame = GPUImageRenderer.frame;
        if (frame == null) {
            return;
        }
        bitmap.setPixels(frame, 0, GPUImageRenderer.frameWidth, 0, 0,
                GPUImageRenderer.frameWidth, GPUImageRenderer.frameHeight);
    }
}
