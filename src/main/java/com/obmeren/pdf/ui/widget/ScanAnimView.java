/*
 * Overlays a scan laser line, drawn by a ScanLineHighlighter, on top of its children and reports
 * once scanning has ended. The line is drawn while drawScanLaserLine is true and turns itself off
 * once the highlighter's progress reaches 1. animFinishListener is invoked when stopAnim is true
 * and the line is off, whichever of the two happens second.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ScanLineHighlighter;

public final class ScanAnimView extends ConstraintLayout {
    public Function0<Unit> animFinishListener;
    public boolean stopAnim;
    public boolean drawScanLaserLine;

    public final ScanLineHighlighter scanLaserLine;

    public ScanAnimView(Context context, AttributeSet attributeSet1) {
        super(context, attributeSet1);
        boolean canRunInitializer = true;
        this.drawScanLaserLine = canRunInitializer;
        ScanLineHighlighter highlighter = new ScanLineHighlighter(this);
        // The line colour and the glow colour share the same RGB; the glow string adds an alpha
        // prefix, so the glow is partly transparent.
        highlighter.delayMs = 5L;
        highlighter.progress = 0.0F;
        int lineColor = Color.parseColor("#45DDB2");
        int glowColor = Color.parseColor("#6645DDB2");
        highlighter.color = lineColor;
        highlighter.glowColor = glowColor;
        this.scanLaserLine = highlighter;
    }

    private final void setDrawScanLaserLine(boolean drawScanLaserLine) {
        // Fires the finish callback only if stopping was already requested; otherwise the later
        // setStopAnim(true) fires it.
        if (!drawScanLaserLine && this.stopAnim) {
            Function0<Unit> callback = this.animFinishListener;
            if (callback != null) {
                callback.invoke();
            }
        }
        this.drawScanLaserLine = drawScanLaserLine;
    }

    public final void setStopAnim(boolean stopAnim) {
        // Fires at once if the line has already finished; otherwise the callback waits until
        // dispatchDraw turns the line off.
        if (stopAnim && !this.drawScanLaserLine) {
            Function0<Unit> callback = this.animFinishListener;
            if (callback != null) {
                callback.invoke();
            }
        }
        this.stopAnim = stopAnim;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.drawScanLaserLine) {
            ScanLineHighlighter scanLineHighlighter2 = this.scanLaserLine;
            // The cast truncates, so any progress from 1 up to just below 2 ends the line. The
            // final frame is still drawn below.
            if (((int) scanLineHighlighter2.progress) == 1) {
                setDrawScanLaserLine(false);
            }
            scanLineHighlighter2.draw(canvas);
        }
    }

    public final Function0<Unit> getAnimFinishListener() {
        return this.animFinishListener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the highlighter's region matched to the whole view, so the line spans the new
        // size.
        this.scanLaserLine.region.set(0.0f, 0.0f, w, h);
    }

    public final void setAnimFinishListener(Function0<Unit> callback) {
        this.animFinishListener = callback;
    }
}
