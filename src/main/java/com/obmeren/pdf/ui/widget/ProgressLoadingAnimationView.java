/*
 * Shows a percentage loading view that only moves forward and swallows every touch.
 * onFinishInflate inflates the layout into the view itself, and progressText stays null until it
 * does, so the setters must wait for inflation. setProgress applies new values through a Runnable
 * handed to EventBus.dispatch. startProgressAnimation replaces any earlier ValueAnimator, and
 * reaching 100 or being detached cancels it.
 */
package com.obmeren.pdf.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import pdf.document.scanner.pro.R;

import unnamed.DelayedProgressRunnable;
import unnamed.DelayedTask;
import unnamed.EventBus;
import unnamed.ProgressAnimatorListener;
import unnamed.ProgressStartRunnable;
import unnamed.ProgressAnimationUpdateListener;

public class ProgressLoadingAnimationView extends FrameLayout {
    public int progress;
    public ValueAnimator progressAnimator;
    public TextView progressText;

    public ProgressLoadingAnimationView(Context context, AttributeSet attributeSet1) {
        super(context, attributeSet1);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detecting, this);
        this.progressText = (TextView) findViewById(R.id.progress_text);
    }

    public void setProgress(final int newProgress) {
        // Rejects values below the current progress or above 100, so the shown percentage never
        // goes back. Because the field is only updated when the Runnable runs, repeated calls
        // before that are all checked against the older value.
        if (newProgress < this.progress || newProgress > 100) {
            return;
        }
        final ProgressLoadingAnimationView viewCache = this;
        final long delayMillis = 0L;
        EventBus.dispatch(new DelayedTask(delayMillis, 1, new Runnable() {
            @Override
            public final void run() {
                viewCache.progress = newProgress;
                viewCache.progressText.setText(newProgress + "%");
            }
        }));
        // At 100 the running animator is cancelled and its listeners are removed, so it cannot
        // push further updates.
        if (newProgress == 100 && viewCache.progressAnimator != null) {
            ValueAnimator valueAnimator = viewCache.progressAnimator;
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
    }

    public void setTextColor(int color) {
        this.progressText.setTextColor(color);
    }

    public final void startProgressAnimation(final int rounds, final int delay, long millis, DelayedProgressRunnable callback) {
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
        // Animates between the two given ints over millis. The animator is only built and wired
        // here; starting it is left to the ProgressStartRunnable posted to this view's queue.
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(new int[]{rounds, delay});
        this.progressAnimator = valueAnimator2;
        valueAnimator2.setDuration(millis);
        valueAnimator2.addUpdateListener(new ProgressAnimationUpdateListener(this));
        valueAnimator2.addListener(new ProgressAnimatorListener(this, callback));
        post(new ProgressStartRunnable(this, 0));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so views underneath receive none while this is
        // shown.
        return true;
    }
}
