/*
 * Interpolates a Rect for property animations by moving each edge linearly from start to end by
 * the animation fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {

    // Optional instance to reuse; a new Rect is returned when it is null
    public Rect reusedRect;

    @Override
    public final Object evaluate(float fraction, Object startObject, Object endObject) {
        Rect startValue = (Rect) startObject;
        Rect endValue = (Rect) endObject;
        // Each edge is its start plus the truncated share of the difference. Left going from 10 to
        // 30 at fraction 0.25 gives 10 + (int) 5.0 = 15. Truncation moves fractional steps toward
        // zero in both directions.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom =
                startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        // When reusedRect is set, the same object is changed and returned on every call, so
        // callers must not keep it between frames.
        Rect result = reusedRect;
        if (result == null) {
            result = new Rect(left, top, right, bottom);
        } else {
            result.set(left, top, right, bottom);
        }

        return result;
    }
}
