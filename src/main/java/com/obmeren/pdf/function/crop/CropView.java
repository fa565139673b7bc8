/*
 * Shows an editable four-corner crop frame over the view's padded content area and turns touch
 * drags into corner, edge or whole-frame moves. onMeasure sizes the view and calls updateBounds,
 * which stores the padded bounds and resets the frame to fill them. onTouchEvent edits the shared
 * corner and edge-midpoint PointF fields in place and invalidates. onDraw then either paints the
 * dimmed overlay, dashed border, handles and grips itself, or hands a path plus copied corners and
 * edges to a registered draw listener. setCorners must run after measuring, because each measure
 * pass resets the corners, and getScaledCorners reads them back in image coordinates.
 */
package com.obmeren.pdf.function.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.math.MathKt;

import pdf.document.scanner.pro.R;

import unnamed.CropCorners;
import unnamed.CropEdges;
import unnamed.DocUtilsKt;

/**
 * A view responsible for showing a frame with a rectangular or quadrangular shape and allowing the user to change
 * its points or translate the whole frame.
 * <p>
 * The {@link #pressedPoint} field keeps track of the currently pressed corner point of the view.
 * <p>
 * The {@link #minFrameSize} field limits how small the frame may be made.
 * <p>
 * Use {@link #alwaysRect} if the frame must always have a rectangular shape.
 * <p>
 * The {@link #moveEnabled} field controls whether the view can be clicked and moved on.
 * <p>
 * Use {@link #setOnPointPressedListener} to register a listener for when a point of the frame is touched.
 * <p>
 * Use {@link #setOnDrawListener} to register a listener for when the view is being painted.
 */
public final class CropView extends View {

    /**
     * Sizes are converted from dp to pixels once, at class load. TOUCH_RADIUS is the half-side of
     * the square hit box around each handle, and HANDLE_RADIUS is the outer radius of the drawn
     * corner ring.
     */
    public static final float TOUCH_RADIUS = DocUtilsKt.dpToPxFloat(24f);
    public static final float HANDLE_RADIUS = DocUtilsKt.dpToPxFloat(8f);
    public static final float STROKE_WIDTH = DocUtilsKt.dpToPxFloat(2f);
    /**
     * Dash and gap lengths for the border, used as raw pixels without dp conversion.
     */
    public static final float[] DASH_INTERVALS = {24f, 24f};
    /**
     * Grip dimensions describe a rounded bar that drawGrip rotates to lie along each edge.
     */
    public static final float GRIP_WIDTH = DocUtilsKt.dpToPxFloat(30f);
    public static final float GRIP_HEIGHT = DocUtilsKt.dpToPxFloat(8f);
    public static final float GRIP_RADIUS = DocUtilsKt.dpToPxFloat(6f);
    public static final float DEFAULT_MIN_FRAME_SIZE = DocUtilsKt.dpToPxFloat(100f);

    /**
     * Content bounds taken from padding and set by updateBounds; handle moves go through
     * movePointClamped, which keeps points within them.
     */
    public float maxX;
    public float maxY;
    public float minX;
    public float minY;
    /**
     * Previous touch position. Each move event turns the distance from it into dx and dy and then
     * overwrites it, even when the move was refused, so refused distance is dropped rather than
     * saved up.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Set on touch-down only when a corner is hit and cleared on touch-up. It is passed to the
     * point-pressed listener after each handled event, so the listener sees null during edge
     * drags.
     */
    public PointF pressedPoint;
    /**
     * The handle object hit on touch-down, or null. It is the same object as one of the point
     * fields, so moving that field moves it too. In rect mode, null means the whole frame is
     * dragged.
     */
    public PointF activePoint;
    /**
     * Minimum width and height in pixels. The resize branches only refuse moves that would shrink
     * the frame further once it is under, or predicted to be under, this size.
     */
    public float minFrameSize = DEFAULT_MIN_FRAME_SIZE;
    public boolean alwaysRect;
    public boolean moveEnabled = true;

    public Function1<? super PointF, Unit> pointPressedListener;
    /**
     * When set, onDraw skips its own painting and calls this with the frame path, the corners and
     * the edge midpoints.
     */
    public Function4<? super Canvas, ? super Path, ? super CropCorners, ? super CropEdges, Unit> drawListener;

    /**
     * clearPaint erases with DST_OUT to cut the frame out of the dim overlay; handlePaint has its
     * color changed while each ring is drawn.
     */
    public final Paint clearPaint;
    public final Paint borderPaint;
    public final Paint handlePaint;
    public final Paint gripPaint;

    /**
     * Live corner and edge-midpoint positions in view pixels. Touch handling edits them in place,
     * and the midpoints are recomputed from the corners on each draw.
     */
    public final PointF topLeft;
    public final PointF bottomLeft;
    public final PointF topRight;
    public final PointF bottomRight;
    public final PointF topMid;
    public final PointF bottomMid;
    public final PointF leftMid;
    public final PointF rightMid;

    /**
     * Reused copies handed to the draw listener, so it receives snapshots instead of the live
     * points; they are overwritten on the next draw.
     */
    public final PointF scratchTopLeft;
    public final PointF scratchBottomLeft;
    public final PointF scratchTopRight;
    public final PointF scratchBottomRight;
    public final PointF scratchTopMid;
    public final PointF scratchBottomMid;
    public final PointF scratchLeftMid;
    public final PointF scratchRightMid;

    /**
     * Holds the same four corner objects in the order top-left, top-right, bottom-right,
     * bottom-left, matching the corner indices used by the convexity check in onTouchEvent.
     */
    public final PointF[] handles;

    public final boolean getAlwaysRect() {
        return this.alwaysRect;
    }

    public final void setAlwaysRect(boolean alwaysRect) {
        this.alwaysRect = alwaysRect;
    }

    public final float getMinFrameSize() {
        return this.minFrameSize;
    }

    public final void setMinFrameSize(float minFrameSize) {
        this.minFrameSize = minFrameSize;
    }

    public final void setMoveEnabled(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    public final void setOnPointPressedListener(Function1<? super PointF, Unit> listener) {
        this.pointPressedListener = listener;
    }

    public final void setOnDrawListener(Function4<? super Canvas, ? super Path, ? super CropCorners, ? super CropEdges, Unit> listener) {
        this.drawListener = listener;
    }

    /**
     * With a draw listener, this builds the frame path, copies the corners, refreshes the
     * midpoints and copies them too. It passes them as CropCorners (top-left, top-right,
     * bottom-right, bottom-left) and CropEdges (left, top, right, bottom). Without a listener it
     * paints the default look.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Function4<? super Canvas, ? super Path, ? super CropCorners, ? super CropEdges, Unit> listener = this.drawListener;
        PointF rightMid = this.rightMid;
        PointF topMid = this.topMid;
        PointF leftMid = this.leftMid;
        PointF bottomMid = this.bottomMid;
        PointF bottomRight = this.bottomRight;
        PointF topRight = this.topRight;
        PointF topLeft = this.topLeft;
        PointF bottomLeft = this.bottomLeft;
        if (listener != null) {
            Path framePath = buildFramePath(this);
            PointF cornerTopLeft = this.scratchTopLeft;
            copyPointTo(cornerTopLeft, topLeft);
            PointF cornerTopRight = this.scratchTopRight;
            copyPointTo(cornerTopRight, topRight);
            PointF cornerBottomRight = this.scratchBottomRight;
            copyPointTo(cornerBottomRight, bottomRight);
            PointF cornerBottomLeft = this.scratchBottomLeft;
            copyPointTo(cornerBottomLeft, bottomLeft);
            CropCorners corners = new CropCorners(cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft);
            this.updateMidPoints();
            PointF edgeLeft = this.scratchLeftMid;
            copyPointTo(edgeLeft, leftMid);
            PointF edgeTop = this.scratchTopMid;
            copyPointTo(edgeTop, topMid);
            PointF edgeRight = this.scratchRightMid;
            copyPointTo(edgeRight, rightMid);
            PointF edgeBottom = this.scratchBottomMid;
            copyPointTo(edgeBottom, bottomMid);
            CropEdges edges = new CropEdges(edgeLeft, edgeTop, edgeRight, edgeBottom);
            listener.invoke(canvas, framePath, corners, edges);
        } else {
            // Drawing into an offscreen layer lets the DST_OUT fill below erase only the dim color
            // drawn in this layer, leaving a clear window inside the frame.
            canvas.saveLayer(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight(), (Paint) null);
            canvas.drawColor(Color.parseColor("#80000000"));
            Path framePath = buildFramePath(this);
            // The clearPaint fill comes first and the dashed border is stroked on top of it, so
            // the border stays visible.
            canvas.drawPath(framePath, this.clearPaint);
            canvas.drawPath(framePath, this.borderPaint);
            // Midpoints are recomputed here as well, so hit testing on the next touch-down uses
            // edge centres that match the corners as last drawn.
            PointF midpoint = absMidpoint(topLeft, topRight);
            topMid.x = midpoint.x;
            topMid.y = midpoint.y;
            midpoint = absMidpoint(bottomLeft, bottomRight);
            bottomMid.x = midpoint.x;
            bottomMid.y = midpoint.y;
            midpoint = absMidpoint(topLeft, bottomLeft);
            leftMid.x = midpoint.x;
            leftMid.y = midpoint.y;
            midpoint = absMidpoint(topRight, bottomRight);
            rightMid.x = midpoint.x;
            rightMid.y = midpoint.y;
            PointF[] corners = new PointF[]{topLeft, topRight, bottomRight, bottomLeft};
            int count = corners.length;
            for (int i = 0; i < count; ++i) {
                PointF corner = corners[i];
                // Each corner ring is a primary-colored disc overdrawn by a white disc 3dp
                // smaller; with the 8dp radius, the visible ring is 3dp thick.
                Paint paint = this.handlePaint;
                paint.setColor(ContextCompat.getColor(this.getContext(), R.color.color_primary));
                canvas.drawCircle(corner.x, corner.y, HANDLE_RADIUS, paint);
                paint.setColor(ContextCompat.getColor(this.getContext(), R.color.white));
                canvas.drawCircle(corner.x, corner.y, HANDLE_RADIUS - DocUtilsKt.dpToPx(3), paint);
            }

            // Each grip sits on an edge midpoint and is rotated using that edge's two end corners.
            this.drawGrip(canvas, topMid, topLeft, topRight);
            this.drawGrip(canvas, rightMid, topRight, bottomRight);
            this.drawGrip(canvas, bottomMid, bottomLeft, bottomRight);
            this.drawGrip(canvas, leftMid, topLeft, bottomLeft);
        }

    }

    /**
     * AT_MOST and UNSPECIFIED specs give a 500 px default, and EXACTLY uses the given size; height
     * follows the same rule. updateBounds runs after setMeasuredDimension because it reads the
     * measured size, and it resets the frame.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, 0 is UNSPECIFIED and 1073741824 is EXACTLY.
        if (widthMode != Integer.MIN_VALUE && widthMode != 0) {
            if (widthMode != 1073741824) {
                width = 0;
            } else {
                width = widthSize;
            }
        } else {
            width = 500;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode != Integer.MIN_VALUE && heightMode != 0) {
            if (heightMode != 1073741824) {
                height = 0;
            } else {
                height = heightSize;
            }
        } else {
            height = 500;
        }

        this.setMeasuredDimension(width, height);
        this.updateBounds();
    }

    /**
     * Returns true for every non-null event while moving is enabled, so the view keeps receiving
     * the gesture. Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; other actions
     * only redraw and notify the listener.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        } else if (!this.moveEnabled) {
            return false;
        } else {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            PointF leftMid = this.leftMid;
            PointF topMid = this.topMid;
            PointF rightMid = this.rightMid;
            PointF bottomMid = this.bottomMid;
            PointF bottomLeft = this.bottomLeft;
            PointF bottomRight = this.bottomRight;
            PointF topRight = this.topRight;
            PointF topLeft = this.topLeft;
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // dx and dy are measured from the previous event, not from the gesture
                        // start, so each move applies one small step.
                        float dx = x - this.lastTouchX;
                        float dy = y - this.lastTouchY;
                        // In rect mode, a touch-down away from all handles drags the whole frame.
                        // Outside rect mode such a drag moves nothing, because the free branch
                        // needs an active point.
                        if (this.alwaysRect && this.activePoint == null) {
                            // Translate the whole frame and push it back inside the bounds
                            float left = this.minX;
                            float top = this.minY;
                            float right = this.maxX;
                            float bottom = this.maxY;
                            topLeft.offset(dx, dy);
                            topRight.offset(dx, dy);
                            bottomRight.offset(dx, dy);
                            bottomLeft.offset(dx, dy);
                            // Each overshoot is undone by clamping the leading side and moving the
                            // opposite side by the same amount, which keeps the size. For example,
                            // with minX 0 and topLeft.x at -10 after the offset, the left corners
                            // go to 0 and the right corners move 10 to the right. Only the x of
                            // topLeft and topRight and the y of topLeft and bottomLeft are tested,
                            // which relies on the frame being an axis-aligned rectangle.
                            float edge = topLeft.x;
                            if (edge < left) {
                                float shift = Math.abs(edge - left);
                                topLeft.x = left;
                                bottomLeft.x = left;
                                topRight.x += shift;
                                bottomRight.x += shift;
                            }

                            edge = topRight.x;
                            if (edge > right) {
                                float shift = Math.abs(edge - right);
                                topRight.x = right;
                                bottomRight.x = right;
                                topLeft.x -= shift;
                                bottomLeft.x -= shift;
                            }

                            edge = topLeft.y;
                            if (edge < top) {
                                float shift = Math.abs(edge - top);
                                topLeft.y = top;
                                topRight.y = top;
                                bottomLeft.y += shift;
                                bottomRight.y += shift;
                            }

                            edge = bottomLeft.y;
                            if (edge > bottom) {
                                float shift = Math.abs(edge - bottom);
                                bottomLeft.y = bottom;
                                bottomRight.y = bottom;
                                topLeft.y -= shift;
                                topRight.y -= shift;
                            }
                        } else if (this.alwaysRect) {
                            PointF active = this.activePoint;
                            if (active != null) {
                                // Size is measured before the step, and a move is refused only in
                                // the direction that would shrink the too-small side. With
                                // minFrameSize 100 and width 90, dragging the top-left corner
                                // right is ignored but dragging it left is applied. A width of 105
                                // with dx 20 is still allowed and ends at 85.
                                float minSize = this.minFrameSize;
                                float left = topLeft.x;
                                float top = topLeft.y;
                                float right = bottomRight.x;
                                float bottom = bottomRight.y;
                                boolean tooNarrow = right - left < minSize;
                                boolean tooShort = bottom - top < minSize;

                                // equals compares coordinates, not identity, and corners are
                                // tested before midpoints, so the first handle whose value matches
                                // decides the drag.
                                if (active.equals(topLeft)) {
                                    if (!(dx > 0.0F && tooNarrow) && !(dy > 0.0F && tooShort)) {
                                        // Moving a corner also shifts its two neighbours along one
                                        // axis each, so the shape stays a rectangle; each point is
                                        // clamped on its own.
                                        this.movePointClamped(topLeft, dx, dy);
                                        this.movePointClamped(topRight, 0.0F, dy);
                                        this.movePointClamped(bottomLeft, dx, 0.0F);
                                    }
                                } else if (active.equals(topRight)) {
                                    if (!(dx < 0.0F && tooNarrow) && !(dy > 0.0F && tooShort)) {
                                        this.movePointClamped(topRight, dx, dy);
                                        this.movePointClamped(topLeft, 0.0F, dy);
                                        this.movePointClamped(bottomRight, dx, 0.0F);
                                    }
                                } else if (active.equals(bottomRight)) {
                                    if (!(dx < 0.0F && tooNarrow) && !(dy < 0.0F && tooShort)) {
                                        this.movePointClamped(bottomRight, dx, dy);
                                        this.movePointClamped(bottomLeft, 0.0F, dy);
                                        this.movePointClamped(topRight, dx, 0.0F);
                                    }
                                } else if (active.equals(bottomLeft)) {
                                    if (!(dx > 0.0F && tooNarrow) && !(dy < 0.0F && tooShort)) {
                                        this.movePointClamped(bottomLeft, dx, dy);
                                        this.movePointClamped(topLeft, dx, 0.0F);
                                        this.movePointClamped(bottomRight, 0.0F, dy);
                                    }
                                } else if (active.equals(topMid)) {
                                    if (!(dy > 0.0F && tooShort)) {
                                        this.movePointClamped(topLeft, 0.0F, dy);
                                        this.movePointClamped(topRight, 0.0F, dy);
                                    }
                                } else if (active.equals(bottomMid)) {
                                    if (!(dy < 0.0F && tooShort)) {
                                        this.movePointClamped(bottomLeft, 0.0F, dy);
                                        this.movePointClamped(bottomRight, 0.0F, dy);
                                    }
                                } else if (active.equals(leftMid)) {
                                    if (!(dx > 0.0F && tooNarrow)) {
                                        this.movePointClamped(topLeft, dx, 0.0F);
                                        this.movePointClamped(bottomLeft, dx, 0.0F);
                                    }
                                } else if (active.equals(rightMid)) {
                                    if (!(dx < 0.0F && tooNarrow)) {
                                        this.movePointClamped(topRight, dx, 0.0F);
                                        this.movePointClamped(bottomRight, dx, 0.0F);
                                    }
                                }
                            }
                        } else {
                            PointF active = this.activePoint;
                            if (active != null) {
                                // Maps the active corner to its index in handles; midpoints get
                                // -1, which skips the convexity test.
                                int cornerIndex;
                                if (active.equals(topLeft)) {
                                    cornerIndex = 0;
                                } else if (active.equals(topRight)) {
                                    cornerIndex = 1;
                                } else if (active.equals(bottomRight)) {
                                    cornerIndex = 2;
                                } else if (active.equals(bottomLeft)) {
                                    cornerIndex = 3;
                                } else {
                                    cornerIndex = -1;
                                }

                                PointF[] corners = this.handles;
                                // A corner may only be dragged where the frame stays convex
                                boolean canMove = true;
                                // For a dragged corner, the raw touch point (not the corner plus
                                // delta) must lie opposite the far corner across the diagonal
                                // joining its neighbours, and on the inner side of both edges that
                                // do not touch it; a product of 0 means the point is on the line.
                                // For corner 0, it must be across the top-right to bottom-left
                                // diagonal from bottom-right, on bottom-left's side of the right
                                // edge, and on top-right's side of the bottom edge.
                                switch (cornerIndex) {
                                    case 0:
                                        canMove = !(pointSide(corners[1], corners[3], corners[2]) * crossProduct(corners[1], corners[3], x, y) > 0.0F)
                                                && !(pointSide(corners[1], corners[2], corners[3]) * crossProduct(corners[1], corners[2], x, y) < 0.0F)
                                                && pointSide(corners[3], corners[2], corners[1]) * crossProduct(corners[3], corners[2], x, y) >= 0.0F;
                                        break;
                                    case 1:
                                        canMove = !(pointSide(corners[0], corners[2], corners[3]) * crossProduct(corners[0], corners[2], x, y) > 0.0F)
                                                && !(pointSide(corners[0], corners[3], corners[2]) * crossProduct(corners[0], corners[3], x, y) < 0.0F)
                                                && pointSide(corners[3], corners[2], corners[0]) * crossProduct(corners[3], corners[2], x, y) >= 0.0F;
                                        break;
                                    case 2:
                                        canMove = !(pointSide(corners[1], corners[3], corners[0]) * crossProduct(corners[1], corners[3], x, y) > 0.0F)
                                                && !(pointSide(corners[0], corners[1], corners[3]) * crossProduct(corners[0], corners[1], x, y) < 0.0F)
                                                && pointSide(corners[0], corners[3], corners[1]) * crossProduct(corners[0], corners[3], x, y) >= 0.0F;
                                        break;
                                    case 3:
                                        canMove = !(pointSide(corners[0], corners[2], corners[1]) * crossProduct(corners[0], corners[2], x, y) > 0.0F)
                                                && !(pointSide(corners[0], corners[1], corners[2]) * crossProduct(corners[0], corners[1], x, y) < 0.0F)
                                                && pointSide(corners[1], corners[2], corners[0]) * crossProduct(corners[1], corners[2], x, y) >= 0.0F;
                                        break;
                                    default:
                                }

                                if (canMove) {
                                    float minSize = this.minFrameSize;
                                    float left = topLeft.x;
                                    float top = topLeft.y;
                                    float right = bottomRight.x;
                                    // Unlike the rect branch, this predicts the size after
                                    // applying dx and dy to the right and bottom edges when
                                    // their midpoint is grabbed, else to the left and top edges.
                                    // Only the direction that shrinks toward the grabbed edge is
                                    // blocked.
                                    float newHeight = active.equals(bottomMid) ? (bottomRight.y + dy) - top : bottomRight.y - (top + dy);
                                    float newWidth = active.equals(rightMid) ? (right + dx) - left : right - (left + dx);
                                    // With top 100, bottom 300 and minFrameSize 100, a top-edge
                                    // drag of dy 150 predicts newHeight 50, so the move is
                                    // refused. newWidth is computed from dx for every handle, so
                                    // both sizes count for any edge drag.
                                    boolean tooSmall = !(newWidth >= minSize && newHeight >= minSize);

                                    if (active.equals(topMid)) {
                                        if (!tooSmall || !(dy > 0.0F)) {
                                            // Edge drags move both end corners by the same amount
                                            // along one axis, so a slanted edge keeps its slope.
                                            this.movePointClamped(topLeft, 0.0F, dy);
                                            this.movePointClamped(topRight, 0.0F, dy);
                                        }
                                    } else if (active.equals(bottomMid)) {
                                        if (!tooSmall || !(dy < 0.0F)) {
                                            this.movePointClamped(bottomLeft, 0.0F, dy);
                                            this.movePointClamped(bottomRight, 0.0F, dy);
                                        }
                                    } else if (active.equals(leftMid)) {
                                        if (!tooSmall || !(dx > 0.0F)) {
                                            this.movePointClamped(topLeft, dx, 0.0F);
                                            this.movePointClamped(bottomLeft, dx, 0.0F);
                                        }
                                    } else if (active.equals(rightMid)) {
                                        if (!tooSmall || !(dx < 0.0F)) {
                                            this.movePointClamped(topRight, dx, 0.0F);
                                            this.movePointClamped(bottomRight, dx, 0.0F);
                                        }
                                    } else {
                                        // Corners in free mode have no size limit, only the
                                        // convexity check. active is the live corner object, so it
                                        // moves directly.
                                        this.movePointClamped(active, dx, dy);
                                    }
                                }
                            }
                        }

                        this.lastTouchX = x;
                        this.lastTouchY = y;
                    }
                } else {
                    // Touch-up ends the drag by clearing both the active and the pressed handle.
                    this.activePoint = null;
                    this.pressedPoint = null;
                }
            } else {
                // The hit test uses a square of side 2 * TOUCH_RADIUS around each handle and keeps
                // scanning, so when boxes overlap the last match wins, and midpoints are listed
                // after corners. pressedPoint is not reset when nothing is hit.
                PointF[] touchTargets = new PointF[]{topLeft, topRight, bottomRight, bottomLeft, topMid, bottomMid, leftMid, rightMid};
                int count = touchTargets.length;
                PointF touched = null;
                for (int i = 0; i < count; ++i) {
                    PointF candidate = touchTargets[i];
                    float pointX = candidate.x;
                    float pointY = candidate.y;
                    if (x <= pointX + TOUCH_RADIUS && pointX - TOUCH_RADIUS <= x
                            && y <= pointY + TOUCH_RADIUS && pointY - TOUCH_RADIUS <= y) {
                        if (candidate == topLeft || candidate == topRight || candidate == bottomRight || candidate == bottomLeft) {
                            this.pressedPoint = candidate;
                        }

                        touched = candidate;
                    }
                }

                this.activePoint = touched;
                this.lastTouchX = x;
                this.lastTouchY = y;
            }

            this.invalidate();
            // The listener runs after every handled event, including each move, not only on
            // touch-down.
            Function1<? super PointF, Unit> listener = this.pointPressedListener;
            if (listener != null) {
                listener.invoke(this.pressedPoint);
            }

            return true;
        }
    }

    /**
     * Converts the corners back to image pixels by removing the padding offset, dividing by scale
     * and rounding to the nearest int. For example, minX 16, topLeft.x 216 and scale 0.5 give x
     * 400. The order is top-left, top-right, bottom-right, bottom-left, and scale must be
     * non-zero.
     */
    public final List<Point> getScaledCorners(float scale) {
        PointF topLeft = this.topLeft;
        PointF topRight = this.topRight;
        PointF bottomRight = this.bottomRight;
        PointF bottomLeft = this.bottomLeft;
        return CollectionsKt.listOf(new Point[]{new Point(MathKt.roundToInt((topLeft.x - this.minX) / scale), MathKt.roundToInt((topLeft.y - this.minY) / scale)), new Point(MathKt.roundToInt((topRight.x - this.minX) / scale), MathKt.roundToInt((topRight.y - this.minY) / scale)), new Point(MathKt.roundToInt((bottomRight.x - this.minX) / scale), MathKt.roundToInt((bottomRight.y - this.minY) / scale)), new Point(MathKt.roundToInt((bottomLeft.x - this.minX) / scale), MathKt.roundToInt((bottomLeft.y - this.minY) / scale))});
    }

    /**
     * The angle comes from atan2 of the end-to-start vector, and rotating about the grip's centre
     * aligns its long side with the edge. A horizontal top edge gives 180 degrees, which still
     * draws a flat bar, and a vertical left edge gives -90. save and restore keep the rotation
     * from affecting later drawing.
     */
    public final void drawGrip(Canvas canvas, PointF center, PointF start, PointF end) {
        float dx = start.x - end.x;
        float degrees = (float) Math.toDegrees((double) ((float) Math.atan2((double) (start.y - end.y), (double) dx)));
        float centerX = center.x;
        float centerY = center.y;
        canvas.save();
        canvas.rotate(degrees, centerX, centerY);
        float halfWidth = GRIP_WIDTH / 2.0f;
        float halfHeight = GRIP_HEIGHT / 2.0f;
        canvas.drawRoundRect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight, GRIP_RADIUS, GRIP_RADIUS, this.gripPaint);
        canvas.restore();
    }

    /**
     * Only adds the padding offset, with no scaling, so it reverses getScaledCorners only when
     * that used scale 1.
     */
    public final void setPointFromImage(PointF target, Point point) {
        target.x = this.minX + ((float) point.x);
        target.y = this.minY + ((float) point.y);
    }

    /**
     * Call after layout, since the next onMeasure runs updateBounds and overwrites these corners;
     * the midpoints catch up on the redraw.
     */
    public final void setCorners(Point topLeftPoint, Point topRightPoint, Point bottomRightPoint, Point bottomLeftPoint) {
        setPointFromImage(this.topLeft, topLeftPoint);
        setPointFromImage(this.topRight, topRightPoint);
        setPointFromImage(this.bottomRight, bottomRightPoint);
        setPointFromImage(this.bottomLeft, bottomLeftPoint);
        invalidate();
    }

    /**
     * The content area is the measured size minus padding. A view 500 wide with 16 px padding on
     * each side gives minX 16 and maxX 484, and the frame is reset to exactly that rectangle.
     */
    public final void updateBounds() {
        float width = (float) this.getMeasuredWidth();
        float height = (float) this.getMeasuredHeight();
        this.minX = (float) this.getPaddingLeft();
        this.minY = (float) this.getPaddingTop();
        this.maxX = width - (float) this.getPaddingRight();
        this.maxY = height - (float) this.getPaddingBottom();
        PointF point = this.topLeft;
        point.x = this.minX;
        point.y = this.minY;
        point = this.bottomLeft;
        point.x = this.minX;
        point.y = this.maxY;
        point = this.topRight;
        point.x = this.maxX;
        point.y = this.minY;
        point = this.bottomRight;
        point.x = this.maxX;
        point.y = this.maxY;
        this.updateMidPoints();
        this.invalidate();
    }

    /**
     * Applies the step, then clamps x and y independently to the content bounds. For example, minX
     * 16, x 20 and dx -10 give 10, which is stored as 16.
     */
    public final void movePointClamped(PointF point, float dx, float dy) {
        point.x += dx;
        point.y += dy;
        float value = point.x;
        if (value < this.minX) {
            point.x = this.minX;
        } else if (value > this.maxX) {
            point.x = this.maxX;
        }

        value = point.y;
        if (value < this.minY) {
            point.y = this.minY;
        } else if (value > this.maxY) {
            point.y = this.maxY;
        }

    }

    /**
     * Recomputes each edge midpoint from its two end corners. It is called after the bounds reset
     * and before the draw listener receives its edges.
     */
    public final void updateMidPoints() {
        PointF target = this.topMid;
        PointF first = this.topLeft;
        PointF second = this.topRight;
        PointF midpoint = absMidpoint(first, second);
        target.x = midpoint.x;
        target.y = midpoint.y;
        target = this.bottomMid;
        first = this.bottomLeft;
        second = this.bottomRight;
        midpoint = absMidpoint(first, second);
        target.x = midpoint.x;
        target.y = midpoint.y;
        target = this.leftMid;
        first = this.topLeft;
        second = this.bottomLeft;
        midpoint = absMidpoint(first, second);
        target.x = midpoint.x;
        target.y = midpoint.y;
        target = this.rightMid;
        first = this.topRight;
        second = this.bottomRight;
        midpoint = absMidpoint(first, second);
        target.x = midpoint.x;
        target.y = midpoint.y;
    }

    /**
     * Averages absolute coordinates, which equals the ordinary midpoint for non-negative
     * coordinates; (0,0) and (200,100) give (100,50). Each call returns a new PointF.
     */
    public static PointF absMidpoint(PointF first, PointF second) {
        float firstX = Math.abs(first.x);
        float secondX = Math.abs(second.x);
        float firstY = Math.abs(first.y);
        float secondY = Math.abs(second.y);
        return new PointF(firstX + (secondX - firstX) / 2.0F, firstY + (secondY - firstY) / 2.0F);
    }

    /**
     * Signed 2D cross product of the line direction with the vector to (x, y). Its sign tells
     * which side of the line the point lies on, and 0 means on the line. For the line (0,0) to
     * (10,0), the point (5,5) gives -50 and (5,-5) gives 50.
     */
    public static float crossProduct(PointF lineStart, PointF lineEnd, float x, float y) {
        float startX = lineStart.x;
        float startY = lineStart.y;
        float endX = lineEnd.x;
        return (lineEnd.y - startY) * (x - startX) - (endX - startX) * (y - startY);
    }

    /**
     * Serves as a reference sign: multiplied by crossProduct for the touch point, it is positive
     * when both points lie on the same side.
     */
    public static float pointSide(PointF lineStart, PointF lineEnd, PointF point) {
        return crossProduct(lineStart, lineEnd, point.x, point.y);
    }

    /**
     * Builds a closed outline through the corners in drawing order. inset is 0, so the path runs
     * through the corner centres, and each call makes a new Path.
     */
    public static Path buildFramePath(CropView view) {
        Path path = new Path();
        PointF topLeft = view.topLeft;
        PointF topRight = view.topRight;
        PointF bottomRight = view.bottomRight;
        PointF bottomLeft = view.bottomLeft;
        float inset = 0.0F;
        path.moveTo(topLeft.x - inset, topLeft.y - inset);
        path.lineTo(topRight.x - inset, topRight.y - inset);
        path.lineTo(bottomRight.x - inset, bottomRight.y - inset);
        path.lineTo(bottomLeft.x - inset, bottomLeft.y - inset);
        path.lineTo(topLeft.x - inset, topLeft.y - inset);
        return path;
    }

    public static void copyPointTo(PointF target, PointF source) {
        target.set(source.x, source.y);
    }

    /**
     * Two-argument form used for layout inflation; it passes 0 as the default style attribute.
     */
    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG, and color -1 is opaque white. The handles array holds the
     * corner objects themselves, so it reflects their current positions.
     */
    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.clearPaint = new Paint(1);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.borderPaint = new Paint(1);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(STROKE_WIDTH);
        this.borderPaint.setColor(-1);
        this.borderPaint.setPathEffect(new DashPathEffect(DASH_INTERVALS, 0.0F));
        this.handlePaint = new Paint(1);
        this.handlePaint.setColor(this.getResources().getColor(R.color.color_primary));
        this.gripPaint = new Paint(1);
        this.gripPaint.setColor(-1);
        this.topLeft = new PointF();
        this.bottomLeft = new PointF();
        this.topRight = new PointF();
        this.bottomRight = new PointF();
        this.topMid = new PointF();
        this.bottomMid = new PointF();
        this.leftMid = new PointF();
        this.rightMid = new PointF();
        this.scratchTopLeft = new PointF();
        this.scratchBottomLeft = new PointF();
        this.scratchTopRight = new PointF();
        this.scratchBottomRight = new PointF();
        this.scratchTopMid = new PointF();
        this.scratchBottomMid = new PointF();
        this.scratchLeftMid = new PointF();
        this.scratchRightMid = new PointF();
        PointF[] corners = new PointF[4];
        corners[0] = this.topLeft;
        corners[1] = this.topRight;
        corners[2] = this.bottomRight;
        corners[3] = this.bottomLeft;
        this.handles = corners;
    }
}
