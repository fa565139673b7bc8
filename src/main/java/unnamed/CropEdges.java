package unnamed;

import android.graphics.PointF;

/**
 * The midpoints of the four edges of a crop quadrilateral (left, top, right, bottom), handed with
 * CropCorners to a CropView draw listener.
 */
public final class CropEdges {
    public final PointF left;
    public final PointF top;
    public final PointF right;
    public final PointF bottom;

    public CropEdges(PointF left, PointF top, PointF right, PointF bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
