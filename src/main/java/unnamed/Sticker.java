package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

/**
 * A movable item on the sticker layer (com.lanredex.sticker.StickerView): its own size, a matrix
 * placing it on the view, and the four corners that matrix maps it to (top-left, top-right,
 * bottom-right, bottom-left; the view's delete, rotate and scale buttons sit on the first three).
 */
public abstract class Sticker {
    public boolean initialized;
    /** Smallest allowed distance from the center to a corner. */
    public float radius;
    public String tag;
    public final Matrix matrix = new Matrix();
    public final Matrix tempMatrix = new Matrix();
    public final float[] srcPoints;
    public final float[] dstPoints = new float[8];
    private final Path outlinePath = new Path();

    protected Sticker(int width, int height) {
        srcPoints = new float[]{0f, 0f, width, 0f, width, height, 0f, height};
        updateMatrix();
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** Maps the corners through the matrix again, after the matrix changed. */
    public void updateMatrix() {
        matrix.mapPoints(dstPoints, srcPoints);
        outlinePath.reset();
        outlinePath.moveTo(dstPoints[0], dstPoints[1]);
        outlinePath.lineTo(dstPoints[2], dstPoints[3]);
        outlinePath.lineTo(dstPoints[4], dstPoints[5]);
        outlinePath.lineTo(dstPoints[6], dstPoints[7]);
        outlinePath.close();
    }

    public float[] getPoints() {
        return dstPoints;
    }

    public Path getOutlinePath() {
        return outlinePath;
    }

    /** Rotates about (px, py); refused (false) when a corner would leave maxRegion. */
    public boolean rotate(float degrees, float px, float py, Region maxRegion) {
        tempMatrix.set(matrix);
        tempMatrix.postRotate(degrees, px, py);
        return apply(maxRegion);
    }

    /** Scales about (px, py); refused (false) when a corner would leave maxRegion. */
    public boolean scale(float sx, float sy, float px, float py, Region maxRegion) {
        tempMatrix.set(matrix);
        tempMatrix.postScale(sx, sy, px, py);
        return apply(maxRegion);
    }

    private boolean apply(Region maxRegion) {
        float[] points = new float[8];
        tempMatrix.mapPoints(points, srcPoints);
        for (int i = 0; i < 8; i += 2) {
            if (!maxRegion.contains((int) points[i], (int) points[i + 1])) return false;
        }
        matrix.set(tempMatrix);
        updateMatrix();
        return true;
    }
}
