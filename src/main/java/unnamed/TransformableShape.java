/*
 * Four-corner shape whose source corners, srcPts, are mapped through matrix into dst, the points
 * used for drawing and hit paths. rotate and scale first try the change on tempMatrix and tempPts.
 * They apply it to matrix and refresh dst only when all four resulting corners lie inside the
 * given region. srcPts and dst must be assigned before any method that reads them, or an
 * UninitializedPropertyAccessException is thrown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

public abstract class TransformableShape {

    /**
     * Mapped corners as x,y pairs; updateDst writes into this array, so it must hold at least as
     * many values as srcPts.
     */
    public float[] dst;
    public boolean selected;
    public float[] srcPts;
    public float angle = 0.0f;

    public final Matrix matrix = new Matrix();

    public final Path path = new Path();

    /**
     * Scratch matrix and points for trial transforms, overwritten by every rotate or scale call.
     */
    public final Matrix tempMatrix = new Matrix();

    public final float[] tempPts = new float[8];
    public String name;

    /**
     * Needs at least eight values. Each coordinate is rounded before the test, and a single corner
     * outside the region makes the result false.
     */
    public static boolean isInside(float[] fArr, Region region) {
        return region.contains(MathUtils.round(fArr[0]), MathUtils.round(fArr[1])) && region.contains(MathUtils.round(fArr[2]), MathUtils.round(fArr[3])) && region.contains(MathUtils.round(fArr[4]), MathUtils.round(fArr[5])) && region.contains(MathUtils.round(fArr[6]), MathUtils.round(fArr[7]));
    }

    /**
     * Returns the same Path instance every time, closed back to the first corner; the next call
     * resets it.
     */
    public final Path buildPath() {
        Path path = this.path;
        path.reset();
        path.moveTo(getDst()[0], this.dst[1]);
        path.lineTo(this.dst[2], this.dst[3]);
        path.lineTo(this.dst[4], this.dst[5]);
        path.lineTo(this.dst[6], this.dst[7]);
        path.lineTo(this.dst[0], this.dst[1]);
        return path;
    }

    public abstract int getHandleCount();

    public abstract void draw(Canvas canvas);

    public abstract int getType();

    public final void updateDst() {
        Matrix matrix = this.matrix;
        float[] dst = getDst();
        float[] fArr = this.srcPts;
        if (fArr != null) {
            matrix.mapPoints(dst, fArr);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("srcPts");
            throw null;
        }
    }

    public final boolean rotate(float degrees, float px, float py, Region region) {
        Intrinsics.checkNotNullParameter(region, "maxRegion");
        Matrix matrix = this.tempMatrix;
        matrix.set(this.matrix);
        matrix.postRotate(degrees, px, py);
        float[] fArr = this.srcPts;
        if (fArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("srcPts");
            throw null;
        }
        float[] fArr2 = this.tempPts;
        matrix.mapPoints(fArr2, fArr);
        if (!isInside(fArr2, region)) {
            return false;
        }
        // The rotation is repeated on the real matrix; this gives the same result as the trial,
        // since both started from the same matrix.
        this.matrix.postRotate(degrees, px, py);
        updateDst();
        return true;
    }

    /**
     * Example: scaling by 2 about (0, 0) moves a corner at (60, 60) to (120, 120). Against a
     * region spanning 0..100 this returns false, and matrix and dst stay unchanged.
     */
    public final boolean scale(float sx, float sy, float px, float py, Region region) {
        Intrinsics.checkNotNullParameter(region, "maxRegion");
        Matrix matrix = this.tempMatrix;
        matrix.set(this.matrix);
        matrix.postScale(sx, sy, px, py);
        float[] fArr = this.srcPts;
        if (fArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("srcPts");
            throw null;
        }
        float[] fArr2 = this.tempPts;
        matrix.mapPoints(fArr2, fArr);
        if (!isInside(fArr2, region)) {
            return false;
        }
        this.matrix.postScale(sx, sy, px, py);
        updateDst();
        return true;
    }

    public final float[] getDst() {
        float[] fArr = this.dst;
        if (fArr != null) {
            return fArr;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dst");
        throw null;
    }
}
