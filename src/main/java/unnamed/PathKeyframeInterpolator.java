/*
 * Turns a path keyframe and a progress fraction into a point on that path. A single PathMeasure is
 * reloaded only when the keyframe changes. A null path falls back to the keyframe's start point,
 * and a non-null value callback may supply the point first. Otherwise the point is found by arc
 * length, with tangent extrapolation past either end.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public final class PathKeyframeInterpolator extends AbstractListAdapter {
    public final PathMeasure measure;
    public final float[] position;
    public final PointF point;
    public final float[] tangent;
    /**
     * Last keyframe loaded into measure, compared by identity, so repeated calls with one keyframe
     * skip setPath.
     */
    public PathKeyframe cachedKeyframe;

    public PathKeyframeInterpolator(List list) {
        super(list);
        this.point = new PointF();
        this.position = new float[2];
        this.tangent = new float[2];
        this.measure = new PathMeasure();
    }

    @Override
    public final Object getValue(Keyframe keyframe, float progress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;
        if (path == null) {
            return (PointF) keyframe.startPoint;
        }
        AlphaChangedListener callback = this.valueCallback;
        if (callback != null) {
            PointF pointF = (PointF) callback.interpolate(pathKeyframe.interpolator, pathKeyframe.startProgress, pathKeyframe.startPoint, pathKeyframe.endPoint, getProgress(), progress, this.endProgress);
            if (pointF != null) {
                return pointF;
            }
        }
        if (this.cachedKeyframe != pathKeyframe) {
            this.measure.setPath(path, false);
            this.cachedKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure = this.measure;
        float length = pathMeasure.getLength();
        // Example: on a 200-unit path, progress 0.25 gives distance 50. Progress 1.2 gives 240,
        // which getPosTan pins to the end point, and the 40-unit overshoot is then added along the
        // tangent.
        float distance = progress * length;
        float[] pos = this.position;
        float[] tan = this.tangent;
        pathMeasure.getPosTan(distance, pos, tan);
        // The same PointF is returned and overwritten by every later path-based call, so a caller
        // that keeps it must copy it.
        PointF result = this.point;
        result.set(pos[0], pos[1]);
        // Extrapolate along the tangent when the distance falls outside the path
        if (distance < 0.0f) {
            float tanX = tan[0];
            float tanY = tan[1];
            result.offset(tanX * distance, distance * tanY);
        } else if (distance > length) {
            float overshoot = distance - length;
            float tanX = tan[0];
            float tanY = tan[1];
            result.offset(tanX * overshoot, overshoot * tanY);
        }
        return result;
    }
}
