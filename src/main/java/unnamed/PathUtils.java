/*
 * Turns a shape made of a start point and a list of cubic segments into an Android Path, and adds
 * small float helpers and a name-matching collector. addShapeToPath tracks the pen position in the
 * shared static scratch point, so calls must run one at a time.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathUtils {
    /**
     * Holds the previous segment's end point while addShapeToPath runs.
     */
    public static final PointF scratch = new PointF();

    public static void addShapeToPath(ShapePath shapePath, Path path) {
        // Reset first, so the path holds only this shape.
        path.reset();
        PointF pointF = shapePath.start;
        path.moveTo(pointF.x, pointF.y);
        scratch.set(pointF.x, pointF.y);
        for (int i = 0; i < shapePath.segments.size(); i++) {
            CubicSegment cubicSegment = (CubicSegment) shapePath.segments.get(i);
            PointF pointF2 = cubicSegment.control1;
            PointF pointF3 = cubicSegment.control2;
            PointF pointF4 = cubicSegment.end;
            // A segment whose first control point sits on the current point and whose second sits
            // on the end is drawn as a straight line. From (0,0), controls (0,0) and (5,5) with
            // end (5,5) become lineTo(5,5).
            if (pointF2.equals(scratch) && pointF3.equals(pointF4)) {
                path.lineTo(pointF4.x, pointF4.y);
            } else {
                path.cubicTo(pointF2.x, pointF2.y, pointF3.x, pointF3.y, pointF4.x, pointF4.y);
            }
            scratch.set(pointF4.x, pointF4.y);
        }
        if (shapePath.closed) {
            path.close();
        }
    }

    public static PointF add(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    /**
     * Keeps f between f2 and f3, so clamp(5, 0, 1) is 1; if f2 is greater than f3, the result is
     * always f2.
     */
    public static float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

    public static float lerp(float f, float f2, float f3) {
        return FloatOps.scaledOffset(f2, f, f3, f);
    }

    /**
     * Both arguments are truncated to int first, and a divisor under 1 in magnitude becomes 0 and
     * throws ArithmeticException. For (-7, 3): quotient -2, remainder -1, signs differ, so -7 -
     * 3*(-3) = 2.
     */
    public static int floorMod(float f, float f2) {
        int dividend = (int) f;
        int divisor = (int) f2;
        int quotient = dividend / divisor;
        int sameSign = (dividend ^ divisor) >= 0 ? 1 : 0;
        int remainder = dividend % divisor;
        // round the quotient toward negative infinity when the signs differ
        return dividend - divisor * (sameSign == 0 && remainder != 0 ? quotient - 1 : quotient);
    }

    /**
     * Only when root matches the item's name at this depth does it append one node that holds the
     * item as its leaf, built over a copy of parent extended with that name.
     */
    public static void collectPaths(ItemNode root, int depth, ArrayList collector, ItemNode parent, NamedItem item) {
        if (root.matches(depth, item.getName())) {
            String name = item.getName();
            parent.getClass();
            ItemNode itemNode = new ItemNode(parent);
            itemNode.names.add(name);
            ItemNode itemNode2 = new ItemNode(itemNode);
            itemNode2.leaf = item;
            collector.add(itemNode2);
        }
    }
}
