/*
 * Keyframe for motion along a path. It copies the values, interpolators and frame range of a point
 * keyframe, then builds a Path from start to end that is curved by that keyframe's control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class PathKeyframe extends Keyframe<PointF> {
    /**
     * Left null when the start or end is missing or the two are equal.
     */
    public Path path;
    public final Keyframe<PointF> pointKeyFrame;

    public PathKeyframe(AnimationComposition animationComposition, Keyframe<PointF> keyframe) {
        super(animationComposition, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.pointKeyFrame = keyframe;
        createPath();
    }

    public final void createPath() {
        PointF pointF = (PointF) this.endValue;
        PointF pointF2 = (PointF) this.startValue;
        // When start equals end, no path is built; for example, (5,5) to (5,5) leaves path null.
        boolean z = pointF != null && pointF2 != null && pointF2.equals(pointF.x, pointF.y);
        if (pointF2 != null && pointF != null && !z) {
            Keyframe<PointF> keyframe = this.pointKeyFrame;
            PointF pointF3 = keyframe.pathCp1;
            PointF pointF4 = keyframe.pathCp2;
            ThreadLocal threadLocal = PathUtils2.PATH_MEASURE_LOCAL;
            Path path = new Path();
            path.moveTo(pointF2.x, pointF2.y);
            // Missing or zero-length control points give a straight line.
            if (pointF3 == null || pointF4 == null || (pointF3.length() == 0.0f && pointF4.length() == 0.0f)) {
                path.lineTo(pointF.x, pointF.y);
            } else {
                // Control points are offsets: cp1 from start and cp2 from end. Start (0,0), end
                // (10,0), cp1 (2,3) and cp2 (-2,3) give controls (2,3) and (8,3).
                PointF pointF5 = new PointF(pointF2.x + pointF3.x, pointF2.y + pointF3.y);
                PointF pointF6 = new PointF(pointF.x + pointF4.x, pointF.y + pointF4.y);
                path.cubicTo(pointF5.x, pointF5.y, pointF6.x, pointF6.y, pointF.x, pointF.y);
            }
            this.path = path;
        }
    }
}
