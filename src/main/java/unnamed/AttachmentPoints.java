package unnamed;

import android.graphics.PointF;

/**
 * One set of an annotation's attachment points (a quadrilateral), as the engine fills them.
 */
public final class AttachmentPoints {
    public final PointF p1 = new PointF();
    public final PointF p2 = new PointF();
    public final PointF p3 = new PointF();
    public final PointF p4 = new PointF();
}
