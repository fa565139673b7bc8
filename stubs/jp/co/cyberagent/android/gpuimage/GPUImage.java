// Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android.gpuimage, OpenGL ES, not on the JVM):
// holds the renderer and the scale type the app's ImageFilters reads.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE }

    public final GPUImageRenderer renderer = new GPUImageRenderer();
    public ScaleType scaleType = ScaleType.CENTER_INSIDE;

    public GPUImage(Context context) {
    }
}
