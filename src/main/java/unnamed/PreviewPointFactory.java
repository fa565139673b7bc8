/*
 * Turns view coordinates into metering points by mapping them through a matrix held on the
 * instance, read under the instance lock.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

public final class PreviewPointFactory extends MeteringPointFactory {
    public static final PointF DEFAULT_POINT = new PointF(2, 2);
    public Matrix matrix;
    public final androidx.camera.view.ue29 previewView;

    public PreviewPointFactory(androidx.camera.view.ue29 previewView) {
        this.previewView = previewView;
    }

    @Override
    public final PointF convertPoint(float f, float f2) {
        float[] points = {f, f2};
        synchronized (this) {
            Matrix matrix = this.matrix;
            // Until a matrix is set, every call returns the same shared DEFAULT_POINT instance at
            // (2, 2).
            if (matrix == null) {
                return DEFAULT_POINT;
            }
            matrix.mapPoints(points);
            return new PointF(points[0], points[1]);
        }
    }
}
