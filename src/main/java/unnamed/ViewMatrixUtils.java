/*
 * Builds in destination the transform from view coordinates to ancestor coordinates, recursing up
 * to ancestor or the first non-View parent. Outer levels are applied first and each step is
 * pre-multiplied, so a point goes through the view's own matrix, its left/top offset, then each
 * parent's negated scroll outward.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixUtils {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal();

    public static void accumulateMatrix(ViewParent ancestor, View view, Matrix destination) {
        ViewParent parent = view.getParent();
        
        if (parent instanceof View && parent != ancestor) 
        {
            View parentView = (View)parent;
            accumulateMatrix(ancestor, parentView, destination);
            destination.preTranslate((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
        }
        destination.preTranslate((float)view.getLeft(), (float)view.getTop());
        if (!view.getMatrix().isIdentity()) {
            destination.preConcat(view.getMatrix());
        }
    }
}
