/*
 * Shows a bitmap with OCR text boxes drawn over it, with pinch-zoom and one-finger panning. onDraw
 * translates by (translateX, translateY), scales by scale, draws the bitmap at the origin, and
 * then outlines each box as a closed quadrilateral. The pinch listener, onTouchEvent and
 * fitToWidth all write the shared scale and translation state that onDraw reads. fitToWidth runs
 * on every layout pass and after each new bitmap, and it resets the zoom to fit the width.
 */
package com.obmeren.pdf.ui.widget;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pdf.document.scanner.pro.R;

import unnamed.CornerBox;
import unnamed.DocUtilsKt;

public final class OCRRegionImageView extends View {
    public static final int INDEX_NONE = 0;
    public Bitmap bitmap;
    public float downX;
    public float downY;
    /**
     * Box corners are in coordinates lineFactor times larger than bitmap pixels.
     */
    public List<CornerBox> lineFrame;
    /**
     * Divisor that maps box coordinates to bitmap pixels. For example, x = 800 with a factor of 2
     * is drawn at pixel 400.
     */
    public long lineFactor = 1;
    public final Paint paint;
    public float scale = 1.0f;
    /**
     * The fit-to-width scale and the lowest allowed zoom. It stays 1 until fitToWidth has a bitmap
     * to measure.
     */
    public float minScale = scale;
    /**
     * Reused for every box so onDraw does not allocate a new path per box.
     */
    public final Path path = new Path();
    public float translateX;
    public float translateY;

    public OCRRegionImageView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Flag 1 is ANTI_ALIAS_FLAG. The paint strokes at a width of 1 dp.
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(DocUtilsKt.dpToPxFloat(1.0f));
        paint2.setColor(ContextCompat.getColor(context, R.color.color_primary));
        paint2.setFilterBitmap(true);
        this.paint = paint2;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(@NotNull ScaleGestureDetector scaleGestureDetector) {
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                return true;
            }

            @Override
            public boolean onScale(@NotNull ScaleGestureDetector scaleGestureDetector) {
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                OCRRegionImageView view = OCRRegionImageView.this;
                float f = view.scale;
                // The per-event factor multiplies the current scale, and the result is kept at or
                // above minScale.
                float scaleFactor = f * scaleGestureDetector.getScaleFactor();
                float minScale = view.minScale;
                if (scaleFactor < minScale) {
                    scaleFactor = minScale;
                }
                // Clamp the zoom to the maximum scale
                view.scale = scaleFactor > OCRRegionImageView.getMaxScale(view) ? OCRRegionImageView.getMaxScale(view) : scaleFactor;
                float focusX = scaleGestureDetector.getFocusX() - 0.0f;
                // Absolute, not incremental: this keeps the bitmap point that sat under the focus
                // at minScale under the focus now. For example, with minScale 0.5, scale 1.0 and
                // focusX 300, translateX becomes -300.
                view.translateX = (1 - (view.scale / view.minScale)) * focusX;
                // Vertical zoom offset applies only when the fitted image is tall enough;
                // otherwise the image stays pinned to the top.
                if (view.getNeedTransY()) {
                    float focusY = scaleGestureDetector.getFocusY() - 0.0f;
                    view.translateY = (1 - (view.scale / view.minScale)) * focusY;
                } else {
                    view.translateY = 0.0f;
                }
                view.invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(@NotNull ScaleGestureDetector scaleGestureDetector) {
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                // Moving the drag anchor to the pinch focus stops the next one-finger move from
                // jumping by the whole pinch distance.
                OCRRegionImageView.this.setDownX(scaleGestureDetector.getFocusX());
                OCRRegionImageView.this.setDownY(scaleGestureDetector.getFocusY());
            }
        });
    }

    /**
     * Maximum zoom is three times the fit scale.
     */
    private final float getBigScale() {
        return this.minScale * 3.0f;
    }

    public final List<CornerBox> getLineFrame() {
        return this.lineFrame;
    }

    public final void setLineFrame(List<CornerBox> value) {
        // Redraws only when the new list is not equal to the current one.
        if (!Intrinsics.areEqual(value, this.lineFrame)) {
            this.lineFrame = value;
            invalidate();
        }
    }

    public final long getLineFactor() {
        return this.lineFactor;
    }

    public final void setLineFactor(long lineFactor) {
        this.lineFactor = lineFactor;
    }

    @Nullable
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * The replaced bitmap is recycled, so callers must not use a bitmap they passed in earlier
     * once a new one is set. Setting an equal bitmap does nothing.
     */
    public final void setBitmap(@Nullable Bitmap bitmap2) {
        Bitmap oldBitmap = this.bitmap;
        if (!Intrinsics.areEqual(oldBitmap, bitmap2)) {
            this.bitmap = bitmap2;
            // Posted so the fit runs on a later pass of the UI thread, when the view may have its
            // width.
            post(this::fitToWidth);
            if (oldBitmap != null) {
                oldBitmap.recycle();
            }
        }
    }

    public final ScaleGestureDetector scaleDetector;

    public final float getDownX() {
        return this.downX;
    }

    public final void setDownX(float f) {
        this.downX = f;
    }

    public final float getDownY() {
        return this.downY;
    }

    public final void setDownY(float f) {
        this.downY = f;
    }

    public final boolean getNeedTransY() {
        Bitmap bitmap2 = this.bitmap;
        // True when there is no bitmap, or when the fitted height exceeds 90% of the view. For
        // example, a 2000-pixel-tall bitmap at 0.5 in a 1000-pixel view gives 1000 > 900.
        return bitmap2 == null || this.minScale * ((float) bitmap2.getHeight()) > ((float) getHeight()) * 0.9f;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Translating before scaling keeps the offsets in screen pixels instead of scaled bitmap
        // pixels.
        canvas.translate(this.translateX, this.translateY);
        canvas.scale(this.scale, this.scale);
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            Paint paint2 = this.paint;
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint2);
            // After the bitmap is drawn, the paint turns red, so the box outlines are red strokes.
            paint2.setColor(Color.RED);
            List<CornerBox> list = this.lineFrame;
            if (list != null) {
                Iterator<CornerBox> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CornerBox box = iterator.next();
                    Point[] pointArr = new Point[4];
                    Path path2 = this.path;
                    path2.reset();
                    // The box keeps the recognizer's corner order (top-left, top-right,
                    // bottom-right, bottom-left) in leftPoint, bottomPoint, rightPoint, topPoint.
                    pointArr[0] = box.leftPoint;
                    pointArr[1] = box.bottomPoint;
                    pointArr[2] = box.rightPoint;
                    pointArr[3] = box.topPoint;
                    // The first corner starts the path, the others extend it, and close() joins
                    // the last corner back to the first.
                    int index = 0;
                    for (Point pt : pointArr) {
                        int nextIndex = index + 1;
                        float pointCenterX = ((float) pt.x) * 1.0f;
                        long factor = this.lineFactor;
                        // Dividing by lineFactor maps the corner into bitmap pixels, and the
                        // canvas scale then applies the zoom.
                        float centerX = pointCenterX / ((float) factor) + 0.0f;
                        float pointCenterY = ((((float) pt.y) * 1.0f) / ((float) factor)) + 0.0f;
                        if (index == 0) {
                            path2.moveTo(centerX, pointCenterY);
                        } else {
                            path2.lineTo(centerX, pointCenterY);
                        }
                        index = nextIndex;
                    }
                    path2.close();
                    canvas.drawPath(path2, paint2);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The scale detector sees every event before the pan logic runs.
        this.scaleDetector.onTouchEvent(motionEvent);
        ViewParent parent = getParent();
        boolean disallowIntercept = true;
        // The parent may intercept touches only at the fit zoom with a single finger. When zoomed
        // or pinching, this view keeps the gesture.
        if (this.scale == this.minScale && motionEvent.getPointerCount() < 2) {
            disallowIntercept = false;
        }
        parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.scaleDetector.isInProgress()) {
                    if (motionEvent.getPointerCount() < 2) {
                        // Each move adds the delta since the previous event, and the anchor then
                        // advances to this event.
                        float x = motionEvent.getX() - this.downX;
                        float y = motionEvent.getY() - this.downY;
                        this.downX = motionEvent.getX();
                        this.downY = motionEvent.getY();
                        this.translateX += x;
                        this.translateY += y;
                        Bitmap bmp = this.bitmap;
                        if (bmp != null) {
                            // The pan is kept within [-(scaled size - view size), 0], or pinned to
                            // 0 when the scaled bitmap is smaller than the view. For example, a
                            // width of 1000 at scale 1.5 in a 1080-pixel view allows -420 to 0.
                            this.translateX = Math.min(this.translateX, 0.0f);
                            this.translateX = bmp.getWidth() * this.scale < ((float) getWidth()) ? 0.0f : Math.max(this.translateX, -(((float) bmp.getWidth()) * this.scale - ((float) getWidth())));
                            this.translateY = Math.min(this.translateY, 0.0f);
                            this.translateY = bmp.getHeight() * this.scale < ((float) getHeight()) ? 0.0f : Math.max(this.translateY, -(((float) bmp.getHeight()) * this.scale - ((float) getHeight())));
                        }
                        invalidate();
                        break;
                    }
                }
                break;
        }
        // Always consumes the event so the view receives the rest of the gesture.
        return true;
    }

    public static final float getMaxScale(OCRRegionImageView oCRRegionImageView) {
        return oCRRegionImageView.getBigScale();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout refits the bitmap, which resets any zoom and pan.
        fitToWidth();
    }

    public final void fitToWidth() {
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            // For example, a 1080-pixel-wide view and a 2160-pixel-wide bitmap give a minScale of
            // 0.5.
            this.minScale = (1.0f * ((float) getWidth())) / ((float) bitmap2.getWidth());
            this.scale = this.minScale;
            this.translateY = 0.0f;
            this.translateX = 0.0f;
            invalidate();
        }
    }
}
