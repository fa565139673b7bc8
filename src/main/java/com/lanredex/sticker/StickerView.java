/*
 * Hosts movable stickers over an image and lets the user select, drag, rotate, resize and delete
 * them by touch. Each sticker keeps its own transform matrix and mapped points. onDraw lays out a
 * newly added sticker the first time it is drawn, then draws every sticker and, for the selected
 * one, a dashed outline plus delete, rotate and scale buttons at its points 0/1, 2/3 and 4/5.
 * onTouchEvent first decides a TouchState on the first finger down, and later move and up events
 * act on that state. Scaling and rotation are passed maxRegion, a rectangle inset 12dp from the
 * view edges.
 */
package com.lanredex.sticker;

import android.content.res.Resources;
import android.util.TypedValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import unnamed.DrawableSticker;
import kotlin.jvm.internal.TypeIntrinsics;
import unnamed.PdfRepository;
import unnamed.Sticker;

import pdf.document.scanner.pro.R;

public class StickerView extends AppCompatImageView {
    /**
     * Pinch baseline for DOUBLE_TOUCH; 0 means no baseline yet, so the next two-finger move only
     * records one.
     */
    public float lastPinchDistance;
    public float lastDoubleTouchAngle;
    /**
     * Angle in degrees from the touch point to the sticker midpoint at the last rotate-handle
     * step; 0 means not yet set.
     */
    public float lastRotateAngle;
    /**
     * Distance from the sticker midpoint to the finger at the last scale-handle step; 0 means not
     * yet set.
     */
    public float lastScaleDistance;
    /**
     * Drawing order: index 0 is drawn first and the last index ends up on top.
     */
    public final ArrayList<Sticker> stickers;
    public final Paint borderPaint;
    /**
     * Finger position at the end of the previous event that reached the end of onTouchEvent; moves
     * in TOUCHING_INSIDE use it to compute dx and dy.
     */
    public final PointF touchPoint;
    public boolean intercept;
    /**
     * Pivot for two-finger scaling and rotation, set on a second finger down to the midpoint of
     * pointers 0 and 1.
     */
    public PointF midPoint;
    public TouchState touchState;
    /**
     * Fraction of the view width that a new sticker is scaled to on its first draw.
     */
    public float widthRatio;
    /**
     * Multiplies half the initial diagonal to give the sticker radius that limits shrinking.
     */
    public float minStickerSizeScale;
    public Sticker currentSticker;
    public Bitmap btnDeleteBitmap;
    public Bitmap btnRotateBitmap;
    public Bitmap btnScaleBitmap;
    public final Region maxRegion;
    public Function1<? super String, Unit> onRemoveCallback;
    public int closeIconRes;
    public int rotateIconRes;
    public int scaleIconRes;
    public int closeSize;
    public int rotateSize;
    public int scaleSize;
    public int borderWidth;
    public int borderColor;

    /**
     * Chosen on ACTION_DOWN or a second finger down, and read by later move and up events.
     */
    public enum TouchState {
        TOUCHING_INSIDE,
        TOUCHING_OUTSIDE,
        PRESS_DELETE,
        PRESS_SCALE,
        PRESS_ROTATE,
        DOUBLE_TOUCH
    }

    public StickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Sets up the border paint and the three button bitmaps, each scaled to 24dp square. The view
     * is not yet measured here, so maxRegion gets its real bounds in onSizeChanged.
     */
    public StickerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        stickers = new ArrayList<>();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchPoint = new PointF();

        widthRatio = 0.5f;
        minStickerSizeScale = 0.5f;
        intercept = false;

        closeIconRes = R.mipmap.icon_system_textclose;
        rotateIconRes = R.mipmap.icon_system_rotate;
        scaleIconRes = R.mipmap.icon_system_zoom;
        closeSize = PdfRepository.dp(24);
        rotateSize = PdfRepository.dp(24);
        scaleSize = PdfRepository.dp(24);
        borderWidth = PdfRepository.dp(1);
        borderColor = Color.BLACK;
        borderPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 6dp drawn and 6dp skipped. ComposePathEffect applies the inner effect first,
        // so corners are rounded to 6dp before the dashes are cut.
        DashPathEffect dotPath = new DashPathEffect(new float[]{TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, Resources.getSystem().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, Resources.getSystem().getDisplayMetrics())}, 0.0F);
        CornerPathEffect cornerPath = new CornerPathEffect(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, Resources.getSystem().getDisplayMetrics()));
        borderPaint.setPathEffect(new ComposePathEffect(dotPath, cornerPath));
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        btnDeleteBitmap = BitmapFactory.decodeResource(getResources(), closeIconRes);
        btnDeleteBitmap = Bitmap.createScaledBitmap(btnDeleteBitmap, closeSize, closeSize, true);
        btnRotateBitmap = BitmapFactory.decodeResource(getResources(), rotateIconRes);
        btnRotateBitmap = Bitmap.createScaledBitmap(btnRotateBitmap, rotateSize, rotateSize, true);
        btnScaleBitmap = BitmapFactory.decodeResource(getResources(), scaleIconRes);
        btnScaleBitmap = Bitmap.createScaledBitmap(btnScaleBitmap, scaleSize, scaleSize, true);
        maxRegion = new Region(PdfRepository.dp(12) + 0, PdfRepository.dp(12) + 0, getMeasuredWidth() - PdfRepository.dp(12), getMeasuredHeight() - PdfRepository.dp(12));
        midPoint = new PointF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator i = stickers.iterator();

        while(i.hasNext()) {
            Sticker sticker = (Sticker) i.next();
            // Lay out a newly added sticker in the middle of the view
            if (!sticker.initialized) {
                // Worked example: a 1000x800 view and a 200x100 sticker give width 500 and aspect
                // 2. That makes height1 250 and the diagonal about 559; times 0.5, then halved,
                // the radius is about 139.75.
                float width = widthRatio * (float)getMeasuredWidth();
                float height = (float)sticker.getWidth() / sticker.getHeight();
                float height1 = width / height;
                float diagonalLength = (float)Math.sqrt((height1 * height1 + width * width)) * minStickerSizeScale;
                sticker.radius = diagonalLength / (float)2;
                Matrix matrix = sticker.matrix;
                // Uniform scale to the target width (500/200 = 2.5 in the example), then a
                // translate centers the sticker: (1000-500)/2 = 250 and (800-250)/2 = 275.
                matrix.postScale(width / sticker.getWidth(), width / sticker.getWidth());
                matrix.postTranslate(((float)getMeasuredWidth() - width) / (float)2, ((float)getMeasuredHeight() - height1) / (float)2);
                sticker.updateMatrix();
                // Marks the layout as done, so later draws keep whatever transform touch gestures
                // applied.
                sticker.initialized = true;
            }

            sticker.draw(canvas);
            if (sticker == currentSticker) {
                // Only the selected sticker gets the border and buttons. Each button bitmap is
                // centered on its point, using integer halves of the bitmap size.
                canvas.drawPath(sticker.getOutlinePath(), borderPaint);
                canvas.drawBitmap(btnDeleteBitmap,
                        sticker.getPoints()[0] - (float)(btnDeleteBitmap.getWidth() / 2),
                        sticker.getPoints()[1] - (float)(btnDeleteBitmap.getHeight() / 2), null);
                canvas.drawBitmap(btnRotateBitmap,
                        sticker.getPoints()[2] - (float)(btnRotateBitmap.getWidth() / 2),
                        sticker.getPoints()[3] - (float)(btnRotateBitmap.getHeight() / 2), null);
                canvas.drawBitmap(btnScaleBitmap,
                        sticker.getPoints()[4] - (float)(btnScaleBitmap.getWidth() / 2),
                        sticker.getPoints()[5] - (float)(btnScaleBitmap.getHeight() / 2), null);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Region region = maxRegion;
        // Recomputes the 12dp inset bounds from the new measured size. Sticker rotate and scale
        // calls receive this region.
        region.set(PdfRepository.dp(12) + 0, PdfRepository.dp(12) + 0, getMeasuredWidth() - PdfRepository.dp(12), getMeasuredHeight() - PdfRepository.dp(12));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Captured before this event changes the selection. When true, the parent may not steal
        // the gesture and the event is consumed instead of going to the ImageView handling.
        boolean intercept = this.intercept || currentSticker != null;
        getParent().requestDisallowInterceptTouchEvent(intercept);
        float touchX = event.getX(0);
        float touchY = event.getY(0);
        switch (event.getActionMasked()) {
            // ACTION_DOWN: the delete, rotate and scale buttons of the selected sticker are tested
            // before sticker bodies, so a button overlapping a sticker wins.
            case 0:
                if (isInDeleteButton(touchX, touchY)) {
                    touchState = TouchState.PRESS_DELETE;
                    // Button presses return early without updating touchPoint.
                    return intercept;
                }

                boolean inRotateButton;
                if (currentSticker == null) {
                    inRotateButton = false;
                } else {
                    // The rotate hit box is the rotate bitmap's rectangle centered on points 2/3;
                    // for a 72px bitmap it spans 36px each side.
                    float left = currentSticker.getPoints()[2] - (float) (btnRotateBitmap.getWidth() / 2);
                    float top = currentSticker.getPoints()[3] - (float) (btnRotateBitmap.getHeight() / 2);
                    float right = currentSticker.getPoints()[2] + (float) (btnRotateBitmap.getWidth() / 2);
                    float bottom = currentSticker.getPoints()[3] + (float) (btnRotateBitmap.getHeight() / 2);
                    inRotateButton = new RectF(left, top, right, bottom).contains(touchX, touchY);
                }

                if (inRotateButton) {
                    touchState = TouchState.PRESS_ROTATE;
                    return intercept;
                }

                boolean inScaleButton;
                if (currentSticker == null) {
                    inScaleButton = false;
                } else {
                    float left = currentSticker.getPoints()[4] - (float) (btnScaleBitmap.getWidth() / 2);
                    float top = currentSticker.getPoints()[5] - (float) (btnScaleBitmap.getHeight() / 2);
                    float right = currentSticker.getPoints()[4] + (float) (btnScaleBitmap.getWidth() / 2);
                    float bottom = currentSticker.getPoints()[5] + (float) (btnScaleBitmap.getHeight() / 2);
                    inScaleButton = new RectF(left, top, right, bottom).contains(touchX, touchY);
                }

                if (inScaleButton) {
                    this.touchState = TouchState.PRESS_SCALE;
                    return intercept;
                } else if (this.pickStickerAt(touchX, touchY)) {
                    this.touchState = TouchState.TOUCHING_INSIDE;
                } else {
                    this.touchState = TouchState.TOUCHING_OUTSIDE;
                }

                if (this.touchState == TouchState.TOUCHING_INSIDE) {
                    // Recomputed because picking may have just selected a sticker. Now that one is
                    // selected, this event is consumed and the parent is told not to intercept.
                    intercept = currentSticker != null || this.intercept;
                    getParent().requestDisallowInterceptTouchEvent(intercept);
                    invalidate();
                }
                break;
            // ACTION_UP: clears the single-finger baselines so the next rotate or scale drag
            // starts fresh.
            case 1:
                lastScaleDistance = 0.0F;
                lastRotateAngle = 0.0F;
                // Deletion needs both the press and the release on the delete button; releasing
                // elsewhere does nothing here.
                if (touchState == TouchState.PRESS_DELETE && isInDeleteButton(touchX, touchY)) {
                    TypeIntrinsics.asMutableCollection(stickers);
                    stickers.remove(currentSticker);
                    String tag = currentSticker != null ? currentSticker.tag : null;
                    // The callback gets the removed sticker's tag and is skipped when either the
                    // tag or the callback is null.
                    if (tag != null && onRemoveCallback != null) {
                        onRemoveCallback.invoke(tag);
                    }

                    currentSticker = null;
                    invalidate();
                    return intercept;
                }

                if (touchState == TouchState.TOUCHING_INSIDE || touchState == TouchState.PRESS_SCALE || touchState == TouchState.PRESS_ROTATE) {
                    return intercept;
                }

                // A tap that started outside every sticker and button clears the selection.
                if (touchState == TouchState.TOUCHING_OUTSIDE) {
                    currentSticker = null;
                    invalidate();
                }
                break;
            // ACTION_MOVE: each branch below acts only in its own touch state, and the view is
            // redrawn after every move.
            case 2:
                float dx = touchX - touchPoint.x;
                float dy = touchY - touchPoint.y;
                if (TouchState.PRESS_ROTATE == touchState) {
                    Sticker sticker = currentSticker;
                    if (sticker != null) {
                        float midX = (sticker.getPoints()[0] + sticker.getPoints()[4]) / 2.0F;
                        float midY = (sticker.getPoints()[1] + sticker.getPoints()[5]) / 2.0F;
                        // Angle of the vector from the finger to the midpoint of points 0/1 and
                        // 4/5. The first move only stores it, so the first rotation is 0. Going
                        // from 30 to 45 degrees rotates the sticker by 15 degrees about that
                        // midpoint.
                        float degrees = (float)Math.toDegrees(Math.atan2(midY - touchY, midX - touchX));
                        if (lastRotateAngle == 0.0F) {
                            lastRotateAngle = degrees;
                        }

                        // The baseline advances only when rotate returns true, so a refused step
                        // is measured again from the old angle.
                        if (sticker.rotate(degrees - lastRotateAngle, midX, midY, maxRegion)) {
                            lastRotateAngle = degrees;
                        }
                    }
                }

                if (touchState == TouchState.PRESS_SCALE) {
                    Sticker sticker = currentSticker;
                    if (sticker != null) {
                        float midX = (sticker.getPoints()[0] + sticker.getPoints()[4]) / 2.0F;
                        float midY = (sticker.getPoints()[1] + sticker.getPoints()[5]) / 2.0F;
                        float cornerX = sticker.getPoints()[4];
                        float cornerY = sticker.getPoints()[5];
                        Path path = new Path();
                        path.moveTo(midX, midY);
                        path.lineTo(cornerX, cornerY);
                        // Distance from the center to the scale corner
                        float length = new PathMeasure(path, false).getLength();
                        double curDistanceX = midX - touchX;
                        double curDistanceY = midY - touchY;
                        float curDistance = (float)Math.sqrt(curDistanceY * curDistanceY + curDistanceX * curDistanceX);
                        if (lastScaleDistance != 0.0F) {
                            boolean scaled;
                            // Example: moving from distance 100 to 120 scales by 1.2. Growing is
                            // always attempted. Shrinking is applied only while the
                            // midpoint-to-corner length is above radius; below that the step is
                            // skipped but still counted as done.
                            if (curDistance - lastScaleDistance > 0.0F) {
                                float scale = curDistance / lastScaleDistance;
                                scaled = sticker.scale(scale, scale, midX, midY, maxRegion);
                            } else if (length > sticker.radius) {
                                float scale = curDistance / lastScaleDistance;
                                scaled = sticker.scale(scale, scale, midX, midY, maxRegion);
                            } else {
                                scaled = true;
                            }

                            // When scale refuses a step, the old baseline is kept, so the next
                            // move compares against the last accepted distance.
                            if (scaled) {
                                lastScaleDistance = curDistance;
                            }
                        } else {
                            lastScaleDistance = curDistance;
                        }
                    }
                }

                // Needs at least two pointers, since the pinch distance and angle are read from
                // the event.
                if (touchState == TouchState.DOUBLE_TOUCH && event.getPointerCount() >= 2) {
                    Sticker sticker = currentSticker;
                    if (sticker != null) {
                        float midX = (sticker.getPoints()[0] + sticker.getPoints()[4]) / 2.0F;
                        float midY = (sticker.getPoints()[1] + sticker.getPoints()[5]) / 2.0F;
                        float cornerX = sticker.getPoints()[4];
                        float cornerY = sticker.getPoints()[5];
                        Path path = new Path();
                        path.moveTo(midX, midY);
                        path.lineTo(cornerX, cornerY);
                        float length = new PathMeasure(path, false).getLength();
                        float pinchDistance = PdfRepository.getPinchDistance(event);
                        float angle = PdfRepository.getPinchAngle(event);
                        if (this.lastPinchDistance != 0.0F) {
                            boolean scaled;
                            if (pinchDistance - this.lastPinchDistance > 0.0F) {
                                float scale = pinchDistance / this.lastPinchDistance;
                                // Pinch scaling pivots on midPoint, fixed when the second finger
                                // went down, not on the sticker center. The same grow-always,
                                // shrink-above-radius rule applies.
                                scaled = sticker.scale(scale, scale, midPoint.x, midPoint.y, maxRegion);
                            } else if (length > sticker.radius) {
                                float scale = pinchDistance / this.lastPinchDistance;
                                scaled = sticker.scale(scale, scale, midPoint.x, midPoint.y, maxRegion);
                            } else {
                                scaled = true;
                            }

                            if (scaled) {
                                lastPinchDistance = pinchDistance;
                            }

                            // Rotation is the change in pinch angle since the last accepted step,
                            // applied about midPoint.
                            float rotationAngle = angle - this.lastDoubleTouchAngle;
                            if (sticker.rotate(rotationAngle, midPoint.x, midPoint.y, this.maxRegion)) {
                                lastDoubleTouchAngle = angle;
                            }
                        } else {
                            lastPinchDistance = pinchDistance;
                            lastDoubleTouchAngle = angle;
                        }
                    }
                }

                if (TouchState.TOUCHING_INSIDE == touchState) {
                    Sticker sticker = currentSticker;
                    if (sticker != null) {
                        // Move the sticker by the finger's offset
                        Matrix tempMatrix = sticker.tempMatrix;
                        Matrix matrix = sticker.matrix;
                        tempMatrix.set(matrix);
                        tempMatrix.postTranslate(dx, dy);
                        tempMatrix.mapPoints(sticker.dstPoints, sticker.srcPoints);
                        matrix.postTranslate(dx, dy);
                        sticker.updateMatrix();
                    }
                }
                invalidate();
                break;
            // ACTION_CANCEL, ACTION_OUTSIDE and other actions only update touchPoint and return.
            case 3:
            case 4:
            default:
                break;
            // ACTION_POINTER_DOWN: records the pivot and the pinch baselines for a two-finger
            // gesture.
            case 5:
                if (event.getPointerCount() < 2) {
                    midPoint.set(0.0F, 0.0F);
                } else {
                    try {
                        // Pointer index 1 is read here. A failed lookup is caught, and midPoint
                        // then keeps its previous value.
                        midPoint.set((event.getX(0) + event.getX(1))/2, (event.getY(0) + event.getY(1))/2);
                    } catch (IllegalArgumentException exc) {
                        exc.printStackTrace();
                    }
                }

                lastPinchDistance = PdfRepository.getPinchDistance(event);
                lastDoubleTouchAngle = PdfRepository.getPinchAngle(event);
                // DOUBLE_TOUCH is entered only if both fingers land on a sticker. Each call can
                // select a sticker and reorder the list, so the second finger's hit is the one
                // left selected.
                if (this.pickStickerAt(event.getX(0), event.getY(0)) && this.pickStickerAt(event.getX(1), event.getY(1))) {
                    this.touchState = TouchState.DOUBLE_TOUCH;
                    return intercept;
                }
                break;
            // ACTION_POINTER_UP: zeroing the baselines makes the next two-finger or rotate move
            // record a new baseline instead of applying a jump.
            case 6:
                lastPinchDistance = 0.0F;
                lastDoubleTouchAngle = 0.0F;
                lastRotateAngle = 0.0F;
        }
        touchPoint.x = touchX;
        touchPoint.y = touchY;
        // Consumed when intercepting, otherwise handed to the ImageView handling.
        return intercept ? true : super.onTouchEvent(event);
    }

    public final boolean getIntercept() {
        return intercept;
    }

    public final void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /**
     * Only stickers not yet laid out pick this up, because the radius is computed once on the
     * first draw.
     */
    public final void setMinStickerSizeScale(float width) {
        minStickerSizeScale = width;
    }

    public final Function1<String, Unit> getOnRemoveCallback() {
        // Unchecked cast of the stored wildcard function type to a String parameter.
        return (Function1<String, Unit>) onRemoveCallback;
    }

    public final void setOnRemoveCallback(Function1<? super String, Unit> callback) {
        onRemoveCallback = callback;
    }

    /**
     * Hit box is the delete bitmap's rectangle centered on points 0/1 of the selected sticker.
     * With nothing selected it always returns false.
     */
    public final boolean isInDeleteButton(float touchX, float touchY) {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return false;
        } else {
            float left = sticker.getPoints()[0] - (float)(btnDeleteBitmap.getWidth() / 2);
            float top = sticker.getPoints()[1] - (float)(btnDeleteBitmap.getHeight() / 2);
            float right = sticker.getPoints()[0] + (float)(btnDeleteBitmap.getWidth() / 2);
            float bottom = sticker.getPoints()[1] + (float)(btnDeleteBitmap.getHeight() / 2);
            RectF rect = new RectF(left, top, right, bottom);
            return rect.contains(touchX, touchY);
        }
    }

    /**
     * Checks stickers in reverse list order, from the last index down. The last index is drawn
     * last, so the topmost sticker that contains the point wins. The hit sticker becomes selected.
     */
    public final boolean pickStickerAt(float touchX, float touchY) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            Region region = new Region();
            // The outline is clipped to the view bounds before testing. The touch point is
            // truncated to whole pixels.
            region.setPath(sticker.getOutlinePath(), new Region(0, 0, getMeasuredWidth(), getMeasuredHeight()));
            if (region.contains((int) touchX, (int) touchY)) {
                this.currentSticker = sticker;
                // Bring the picked sticker to the top of the drawing order
                Collections.swap(stickers, stickers.indexOf(sticker), stickers.size() - 1);
                return true;
            }
        }

        return false;
    }

    /**
     * Appended last so it is drawn on top, and selected at once. Its size and position are set on
     * the next onDraw, since it is not yet initialized.
     */
    public final void addSticker(DrawableSticker drawableSticker) {
        stickers.add(drawableSticker);
        currentSticker = drawableSticker;
        invalidate();
    }
}
