// Stand-in for OpenCV's Android camera preview org.opencv.android.JavaCameraView (not in the JVM
// OpenCV jar; there is no camera here): a plain SurfaceView with the constructor subclasses call.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class JavaCameraView extends SurfaceView {

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
