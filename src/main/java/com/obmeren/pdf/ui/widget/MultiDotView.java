/*
 * Holds the settings for a dot animation inside an AbsoluteLayout: an interval range, a dot
 * drawable, a single-thread worker and a running flag. The constructor sets the defaults and
 * builds the worker, and the setters store new values as plain fields.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pdf.document.scanner.pro.R;

import unnamed.DeviceUtils;

public final class MultiDotView extends AbsoluteLayout {
    /**
     * The range defaults to 60 for the start and 300 for the end.
     */
    public int animIntervalEnd;
    public int animIntervalStart;
    /**
     * Resource id of the drawable for each dot, bg_round_white by default.
     */
    public int dotDrawable;
    /**
     * One thread with an unbounded queue, so tasks run one at a time in the order they are
     * submitted.
     */
    public final ThreadPoolExecutor executor;
    /**
     * Starts false. Being atomic, it gives consistent reads and compare-and-set across threads.
     */
    public final AtomicBoolean running;

    public MultiDotView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.animIntervalStart = 60;
        this.animIntervalEnd = 300;
        this.dotDrawable = R.drawable.bg_round_white;
        Intrinsics.checkNotNullParameter(context, "context");
        DeviceUtils.dpToPx(18.0f);
        DeviceUtils.dpToPx(60.0f);
        this.running = new AtomicBoolean(false);
        Random random = new Random();
        // DiscardPolicy drops rejected tasks without an error. With an unbounded queue, rejection
        // happens only after shutdown.
        this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadPoolExecutor.DiscardPolicy());
    }

    public final int getAnimIntervalStart() {
        return this.animIntervalStart;
    }

    public final void setAnimIntervalStart(int i) {
        this.animIntervalStart = i;
    }

    public final int getAnimIntervalEnd() {
        return this.animIntervalEnd;
    }

    public final void setAnimIntervalEnd(int i) {
        this.animIntervalEnd = i;
    }

    public final int getDotDrawable() {
        return this.dotDrawable;
    }

    public final void setDotDrawable(int i) {
        this.dotDrawable = i;
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        getMeasuredWidth();
        getMeasuredHeight();
    }
}
