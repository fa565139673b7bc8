/*
 * The constructor configures a ScanLineHighlighter bound to this view; onDraw copies its progress,
 * clips the image to the part below the line and, while scanning is true, draws the highlighter on
 * top and checks for the end. A run starts when a caller sets scanning to true, and onSizeChanged
 * keeps the highlighter's region equal to the view bounds.
 */
package com.obmeren.pdf.function.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ScanLineHighlighter;

/**
 * Image view laid over the page that hides its image from the top down as a scan line sweeps down,
 * revealing the page beneath, then reports completion once.
 */
public final class ScanLaserImageView extends AppCompatImageView {
    public final ScanLineHighlighter laser;
    public boolean scanning;
    public Function0<Unit> onScanLaserFinishListener;
    public float progress;

    public ScanLaserImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attribute set throws here, so the view can only be built from a layout with
        // attributes.
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        ScanLineHighlighter scanLineHighlighter = new ScanLineHighlighter(this);
        scanLineHighlighter.delayMs = 5L;
        scanLineHighlighter.step = 0.01f;
        scanLineHighlighter.progress = 0.0f;
        int parseColor = Color.parseColor("#45DDB2");
        // The glow is the line colour with an added alpha byte, so it draws translucent.
        int parseColor2 = Color.parseColor("#6645DDB2");
        scanLineHighlighter.color = parseColor;
        scanLineHighlighter.glowColor = parseColor2;
        this.laser = scanLineHighlighter;
    }

    public final Function0<Unit> getOnScanLaserFinishListener() {
        return this.onScanLaserFinishListener;
    }

    public final void setOnScanLaserFinishListener(Function0<Unit> function0) {
        this.onScanLaserFinishListener = function0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        // Once progress reaches 1 it stops following the highlighter, so the image stays fully
        // hidden.
        if (this.progress < 1.0f) {
            this.progress = this.laser.progress;
        }
        float f = this.progress;
        // Only the band from progress times height down to the bottom is drawn: at progress 0.3 in
        // a 1000 px tall view the image shows from y 300 to 1000.
        canvas.clipRect(0.0f, f * ((float) getHeight()), (float) getWidth(), (float) getHeight());
        super.onDraw(canvas);
        canvas.restore();
        if (this.scanning) {
            // The int cast makes this true once progress reaches 1; the listener then fires,
            // progress is pinned to 1 and scanning is cleared, so it fires once per run and the
            // laser is still drawn in this last frame.
            if (((int) this.progress) == 1) {
                Function0<Unit> function0 = this.onScanLaserFinishListener;
                if (function0 != null) {
                    function0.invoke();
                }
                this.progress = 1.0f;
                this.scanning = false;
            }
            this.laser.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.laser.region.set(0.0f, 0.0f, (float) w, (float) h);
    }
}
