/*
 * Lottie shape modifier that rounds the sharp corners of a path by an animated radius. The
 * constructor registers the radius animation on the layer and listens to it, so each radius change
 * invalidates the drawable and causes a redraw. roundCorners first counts the output vertices and
 * reuses cachedPath when that count matches. It then rewrites that shape in place, so the returned
 * shape is shared across calls.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class RoundedCornersContent implements ShapeModifierContent, BaseKeyframeAnimation.AnimationListener {
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<Float, Float> radiusAnimation;
    /**
     * The output buffer is reused between calls and rebuilt only when the vertex count changes, so
     * a held result is overwritten by the next call.
     */
    public ShapeData cachedPath;

    public RoundedCornersContent(LottieDrawable drawable2, BaseLayer layer, RoundedCornersModel model) {
        this.drawable = drawable2;
        BaseKeyframeAnimation<Float,Float> animation = model.cornerRadius.createAnimation();
        this.radiusAnimation = animation;
        layer.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void processContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    /**
     * Shapes with two or fewer vertices, or a zero radius, are returned as the input object
     * itself.
     */
    @Override
    public ShapeData roundCorners(ShapeData shapeData) {
        ArrayList startCurves = shapeData.vertices;
        if (startCurves.size() <= 2) {
            return shapeData;
        }
        float radius = this.radiusAnimation.getValue().floatValue();
        if (radius == 0.0F) {
            return shapeData;
        }

        ArrayList curves = shapeData.vertices;
        boolean shapeClosed = shapeData.closed;
        int newPointsCount = 0;

        // Count the vertices of the result: each rounded corner becomes two vertices.
        for (int pointIndex = curves.size() - 1; pointIndex >= 0; --pointIndex) {
            CurveData current = (CurveData) curves.get(pointIndex);
            // floorMod wraps index -1 to the last curve, so the first vertex of a closed shape
            // looks back across the seam.
            CurveData previous = (CurveData) curves.get(RoundedCornersContent.floorMod(pointIndex - 1, curves.size()));
            PointF vertex;
            // On an open path the first corner is the initial point, not the last curve's vertex.
            if (pointIndex == 0 && !shapeClosed) {
                vertex = shapeData.initialPoint;
            } else {
                vertex = previous.vertex;
            }
            PointF inPoint = pointIndex == 0 && !shapeClosed ? vertex : previous.controlOut;
            PointF outPoint = current.controlIn;
            // The two end vertices of an open path are never rounded.
            int endPoint = !shapeData.closed && (pointIndex == 0 || pointIndex == curves.size() - 1) ? 1 : 0;

            // A corner is sharp only when both neighbouring control points sit exactly on the
            // vertex; a closed square with four sharp corners yields 8 output vertices, while a
            // curved corner yields 1.
            if (inPoint.equals(vertex) && outPoint.equals(vertex) && endPoint == 0) {
                newPointsCount += 2;
            } else {
                ++newPointsCount;
            }
        }

        ShapeData cached = this.cachedPath;
        // Reallocating only when the count changes avoids new objects on every frame; the closed
        // flag and initial point are reset below either way.
        if (cached == null || cached.vertices.size() != newPointsCount) {
            ArrayList<CurveData> newVertices = new ArrayList<>(newPointsCount);

            for (int i = 0; i < newPointsCount; ++i) {
                newVertices.add(new CurveData());
            }

            this.cachedPath = new ShapeData(new PointF(0.0F, 0.0F), false, newVertices);
        }

        ShapeData newShapeData = this.cachedPath;
        newShapeData.closed = shapeClosed;
        PointF initialPoint = shapeData.initialPoint;
        newShapeData.setInitialPoint(initialPoint.x, initialPoint.y);
        ArrayList newCurves = newShapeData.vertices;
        boolean isClosed = shapeData.closed;
        int newIndex = 0;

        // newIndex advances by 2 per rounded corner and by 1 otherwise, matching the count above,
        // so it ends at newPointsCount.
        for (int pointIndex = 0; pointIndex < startCurves.size(); ++pointIndex) {
            CurveData current = (CurveData) startCurves.get(pointIndex);
            CurveData previous = (CurveData) startCurves.get(RoundedCornersContent.floorMod(pointIndex - 1, startCurves.size()));
            CurveData beforePrevious = (CurveData) startCurves.get(RoundedCornersContent.floorMod(pointIndex - 2, startCurves.size()));
            PointF vertex;
            if (pointIndex == 0 && !isClosed) {
                vertex = shapeData.initialPoint;
            } else {
                vertex = previous.vertex;
            }
            PointF inPoint = pointIndex == 0 && !isClosed ? vertex : previous.controlOut;
            PointF outPoint = current.controlIn;
            PointF previousVertex = beforePrevious.vertex;
            int endPoint = !shapeData.closed && (pointIndex == 0 || pointIndex == startCurves.size() - 1) ? 1 : 0;

            if (inPoint.equals(vertex) && outPoint.equals(vertex) && endPoint == 0) {
                float vertexX = vertex.x;
                float dxToPrevious = vertexX - previousVertex.x;
                float vertexY = vertex.y;
                float dyToPrevious = vertexY - previousVertex.y;
                PointF nextVertex = current.vertex;
                float dxToNext = nextVertex.x - vertexX;
                float dyToNext = nextVertex.y - vertexY;
                float distanceToPrevious = (float) Math.hypot(dxToPrevious, dyToPrevious);
                float distanceToNext = (float) Math.hypot(dxToNext, dyToNext);
                // Each cut point lies radius units along its edge but never past the edge's
                // midpoint, so neighbouring corners cannot overlap; radius 10 on a 40-unit edge
                // gives fraction 0.25, while on a 15-unit edge it caps at 0.5, which is 7.5 units.
                float previousFraction = Math.min(radius / distanceToPrevious, 0.5F);
                float nextFraction = Math.min(radius / distanceToNext, 0.5F);
                float cornerX = vertex.x;
                float previousX = cornerX + (previousVertex.x - cornerX) * previousFraction;
                float cornerY = vertex.y;
                float previousY = cornerY + (previousVertex.y - cornerY) * previousFraction;
                float nextX = cornerX + (nextVertex.x - cornerX) * nextFraction;
                float nextY = cornerY + (nextVertex.y - cornerY) * nextFraction;
                // 0.5519 places the control points so the cubic curve approximates a circular arc.
                float previousControlX = previousX - (previousX - cornerX) * 0.5519F;
                float previousControlY = previousY - (previousY - cornerY) * 0.5519F;
                float nextControlX = nextX - (nextX - cornerX) * 0.5519F;
                float nextControlY = nextY - (nextY - cornerY) * 0.5519F;
                // The incoming cut point goes into the preceding output curve, which wraps to the
                // last one when newIndex is 0, and the arc goes into the current one.
                CurveData previousNew = (CurveData) newCurves.get(RoundedCornersContent.floorMod(newIndex - 1, newCurves.size()));
                CurveData currentNew = (CurveData) newCurves.get(newIndex);
                previousNew.controlOut.set(previousX, previousY);
                previousNew.vertex.set(previousX, previousY);
                // For the first corner the path now starts at the incoming cut point instead of
                // the original vertex.
                if (pointIndex == 0) {
                    newShapeData.setInitialPoint(previousX, previousY);
                }

                currentNew.controlIn.set(previousControlX, previousControlY);
                // newIndex + 1 stays in range because each rounded corner reserved two slots in
                // the count.
                CurveData nextNew = (CurveData) newCurves.get(newIndex + 1);
                currentNew.controlOut.set(nextControlX, nextControlY);
                currentNew.vertex.set(nextX, nextY);
                nextNew.controlIn.set(nextX, nextY);
                newIndex += 2;
            } else {
                // Corners that are not rounded copy the original control points and vertex
                // unchanged.
                CurveData previousNew = (CurveData) newCurves.get(RoundedCornersContent.floorMod(newIndex - 1, newCurves.size()));
                CurveData currentNew = (CurveData) newCurves.get(newIndex);
                previousNew.controlOut.set(previous.controlOut.x, previous.controlOut.y);
                previousNew.vertex.set(previous.vertex.x, previous.vertex.y);
                currentNew.controlIn.set(current.controlIn.x, current.controlIn.y);
                ++newIndex;
            }
        }

        return newShapeData;
    }

    // Floor modulo: the result takes the sign of the divisor.
    public static int floorMod(int dividend, int divisor) {
        // Truncating division rounds toward zero, so when the signs differ and there is a
        // remainder the quotient drops by one; floorMod(-1, 4) gives quotient 0, floored -1,
        // result 3.
        int quotient = dividend / divisor;
        int floored;
        if ((dividend ^ divisor) < 0 && quotient * divisor != dividend) {
            floored = quotient - 1;
        } else {
            floored = quotient;
        }

        return dividend - floored * divisor;
    }
}
