package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Computes transforms between view coordinates. */
public final class ViewTransforms {

  /**
   * Gets the bounds of a descendant view within the coordinate system of an ancestor view.
   *
   * @param ancestor An ancestor of the descendant view.
   * @param descendant The descendant of the ancestor view.
   * @param rect Receives the bounds of the descendant within the coordinate system of the ancestor.
   */
  public static void getDescendantRect(ViewGroup ancestor, View descendant, Rect rect) {
    // Starts from the descendant's own bounds at origin 0,0, then maps them into the ancestor.
    rect.set(0, 0, descendant.getWidth(), descendant.getHeight());
    mapRect(ancestor, descendant, rect);
  }

  /**
   * Concatenates the descendant matrix relative to the ancestor.
   *
   * @param ancestor An ancestor of the descendant view.
   * @param descendant The descendant of the ancestor view.
   * @param m Receives the descendant matrix relative to the ancestor.
   */
  public static void concatAncestorMatrix(ViewParent ancestor, View descendant, Matrix m) {
    // The recursion stops below the ancestor, so the outermost parent's transform is concatenated
    // first. If ancestor is not a real ancestor, it runs up to the root.
    ViewParent parent = descendant.getParent();
    if (parent instanceof View && parent != ancestor) {
      View parentView = (View) parent;
      concatAncestorMatrix(ancestor, parentView, m);
      // Removes the parent's scroll. Content scrolled down by 10 px shows 10 px higher in the
      // parent.
      m.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
    }

    // Applies the position within the parent, then the view's own transform, such as scale,
    // rotation or translation.
    m.preTranslate(descendant.getLeft(), descendant.getTop());
    if (!descendant.getMatrix().isIdentity()) {
      m.preConcat(descendant.getMatrix());
    }
  }

  /**
   * Scratch objects kept per thread, so mapRect allocates them only once per thread.
   */
  public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
  public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

  /**
   * Maps a rectangle in the descendant's coordinate space into the coordinate space of the
   * ancestor, rounding the result to whole pixels.
   *
   * @param ancestor An ancestor of the descendant view.
   * @param descendant The descendant of the ancestor view.
   * @param rect Receives the result of the mapping.
   */
  public static void mapRect(ViewGroup ancestor, View descendant, Rect rect) {
    Matrix matrix = matrixCache.get();
    if (matrix == null) {
      matrix = new Matrix();
      matrixCache.set(matrix);
    } else {
      // The cached matrix still holds the previous call's transform, so it must be reset first.
      matrix.reset();
    }

    concatAncestorMatrix(ancestor, descendant, matrix);

    RectF rectF = rectCache.get();
    if (rectF == null) {
      rectF = new RectF();
      rectCache.set(rectF);
    }
    rectF.set(rect);
    matrix.mapRect(rectF);
    // Adding 0.5 and then truncating turns 10.4 into 10 and 10.6 into 11. Negative values truncate
    // toward zero, so -1.6 becomes -1.
    rect.set(
        (int) (rectF.left + 0.5f),
        (int) (rectF.top + 0.5f),
        (int) (rectF.right + 0.5f),
        (int) (rectF.bottom + 0.5f));
  }
}
