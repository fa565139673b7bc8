/*
 * Shows a prize-wheel layout whose content view is ringed by blinking light dots, with a pulsing
 * start view and a live countdown text. Once the content view has been laid out, the dot centres
 * are computed once into wheelPoints. draw then paints one bitmap per point over the children,
 * dimming every other dot according to highlightParity. Two endless animators are started when the
 * view is inflated, cancelled when it is detached and restarted when it is attached again.
 * setCountdownTime swaps in a new one-second CountDownTimer that rewrites the remaining-time text
 * on each tick.
 */
package com.obmeren.pdf.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import pdf.document.scanner.pro.R;

import unnamed.AnimatorUpdateHandler;
import unnamed.DeviceUtils;
import unnamed.IconCoverInitializer;
import unnamed.IconLargeInitializer;
import unnamed.IndexedLazyInitializer;
import unnamed.Lazy;
import unnamed.LtPointProvider;
import unnamed.MultiDotInitializer;
import unnamed.SwitchLambda;
import unnamed.ViewAnimatorListener;
import unnamed.WheelViewInitializer;

public final class PrizeWheelLayout extends ConstraintLayout {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds every animator started in onFinishInflate so that attach and detach can restart or
     * cancel them all together.
     */
    public final ArrayList<Animator> animators;
    public CountDownTimer countdownTimer;
    /**
     * Each getter below casts the value held by its matching Lazy field.
     */
    public final Lazy itemPrizes$delegate;
    public final Lazy layoutContent$delegate;
    public final Lazy remainingTimeText$delegate;

    public final Lazy start$delegate;

    public final Lazy usersRemindView1$delegate;

    public final Lazy usersRemindView2$delegate;

    public final Paint paint;

    public final float horizontalMargin;

    public final float topOffset;

    public final float bottomOffset;

    public final float itemSize;

    public final float radius;

    public final int topItemCount;

    public final int sideItemCount;

    public final ArrayList<PointF> wheelPoints;

    public final Lazy lightBitmap$delegate;

    public final Lazy bottomText$delegate;
    /**
     * Index parity of the dots drawn at half alpha; draw dims the dots whose index modulo 2 equals
     * this value.
     */
    public int highlightParity = 1;

    public PrizeWheelLayout(Context context, AttributeSet attributeSet0) {
        this(context, attributeSet0, 0);
    }

    public PrizeWheelLayout(Context context, AttributeSet attributeSet0, int i) {
        super(context, attributeSet0, i);
        this.layoutContent$delegate = kotlin.ue15.ต(new WheelViewInitializer(this, 0));
        this.start$delegate = kotlin.ue15.ต(new IconLargeInitializer(this, 10));
        this.usersRemindView1$delegate = kotlin.ue15.ต(new IconCoverInitializer(this, 6));
        this.usersRemindView2$delegate = kotlin.ue15.ต(new LtPointProvider(this, 5));
        this.bottomText$delegate = kotlin.ue15.ต(new MultiDotInitializer(this, 6));
        this.remainingTimeText$delegate = kotlin.ue15.ต(new SwitchLambda(this, 9));

        this.itemPrizes$delegate = kotlin.ue15.ต(new IndexedLazyInitializer(this, 7));
        this.animators = new ArrayList<>();
        this.lightBitmap$delegate = kotlin.ue15.ต(new WheelViewInitializer(this, 1));

        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the fill colour -1 is opaque white, and only the alpha
        // changes later, in draw.
        Paint wheel = new Paint(1);

        wheel.setStyle(Paint.Style.FILL);
        wheel.setColor(-1);
        this.paint = wheel;
        this.horizontalMargin = DeviceUtils.dpToF(25f);
        this.topOffset = DeviceUtils.dpToF(29f);
        this.bottomOffset = DeviceUtils.dpToF(37f);
        this.itemSize = DeviceUtils.dpToF(10f);
        // Half the dot size, used to turn a dot's top-left corner into its centre and back.
        this.radius = this.itemSize / 2;
        // With 8 dots per row and 9 per column, computeWheelPoints builds 8 + 8 + 7 + 7 = 30
        // points, so no corner is counted twice.
        this.topItemCount = 8;
        this.sideItemCount = 9;
        this.wheelPoints = new ArrayList<>();
        // A ViewGroup that will not draw can skip draw() entirely, which would leave the dot
        // overlay in draw unpainted.
        setWillNotDraw(false);
    }

    private final ViewGroup getLayoutContent() {
        return (ViewGroup) this.layoutContent$delegate.getValue();
    }

    private final View getStart() {
        return (View) this.start$delegate.getValue();
    }

    private final TextView getUsersRemindView1() {
        return (TextView) this.usersRemindView1$delegate.getValue();
    }

    private final TextView getUsersRemindView2() {
        return (TextView) this.usersRemindView2$delegate.getValue();
    }

    private final TextView getBottomText() {
        return (TextView) this.bottomText$delegate.getValue();
    }

    private final TextView getRemainingTimeText() {
        return (TextView) this.remainingTimeText$delegate.getValue();
    }

    private final List<ViewGroup> getItemPrizes() {
        return (List) this.itemPrizes$delegate.getValue();
    }

    private final Bitmap getLightBitmap() {
        return (Bitmap) this.lightBitmap$delegate.getValue();
    }

    public static final TextView access$getRemainingTimeText(PrizeWheelLayout usersRemindView2) {
        return usersRemindView2.getRemainingTimeText();
    }

    public static final ViewGroup access$getLayoutContent(PrizeWheelLayout usersRemindView2) {
        return usersRemindView2.getLayoutContent();
    }

    // Places the light dots clockwise along the content border: top row, right column, bottom row, left column.
    public static final void computeWheelPoints(PrizeWheelLayout viewCache) {
        // stepX is one dot width plus an even gap. For example, with width 400, margin 25 and dot
        // size 10, stepX = (400 - 50 - 80) / 7 + 10 ≈ 48.6. The last top dot then lands at left +
        // radius + 7·stepX, so its right edge sits exactly one margin from the right side.
        float width = viewCache.getLayoutContent().getWidth();
        float horizontalMargin = viewCache.horizontalMargin;
        int topItemCount = viewCache.topItemCount;
        float itemSize = viewCache.itemSize;
        int topGapCount = topItemCount - 1;
        float contentHeight = viewCache.getLayoutContent().getHeight();
        float topOffset = viewCache.topOffset;
        float height = contentHeight - (viewCache.bottomOffset + topOffset);
        int sideItemCount = viewCache.sideItemCount;
        int sideGapCount = sideItemCount - 1;
        // The vertical gap works the same way over the height left between topOffset and
        // bottomOffset. Eight steps of (itemSize + spacingVertical) add up to height - itemSize,
        // which puts the bottom row's centres one radius above the bottom offset.
        float spacingVertical = (height - sideItemCount * itemSize) / sideGapCount;
        ArrayList<PointF> points = viewCache.wheelPoints;
        // Cleared first so that a repeated call replaces the ring instead of appending a second
        // one.
        points.clear();
        float left = viewCache.getLayoutContent().getLeft() + horizontalMargin;
        float radius = viewCache.radius;
        float stepX = (width - 2 * horizontalMargin - topItemCount * itemSize) / topGapCount + itemSize;
        // Starts one step to the left because the top loop adds stepX before placing each dot,
        // which puts the first centre at left + radius.
        float x = left + radius - stepX;
        float y = viewCache.getLayoutContent().getTop() + topOffset + radius;

        for (int currentTop = 0; currentTop < topItemCount; currentTop++) {
            x += stepX;
            points.add(new PointF(x, y));
        }

        for (int currentTop = 0; currentTop < sideGapCount; currentTop++) {
            y += itemSize + spacingVertical;
            points.add(new PointF(x, y));
        }

        for (int currentTop = 0; currentTop < topGapCount; currentTop++) {
            x -= stepX;
            points.add(new PointF(x, y));
        }

        // Stops two short of the column count: the bottom-left corner is already placed, and the
        // top-left corner was the first point.
        for (int currentTop = 0; currentTop < sideItemCount - 2; currentTop++) {
            y -= itemSize + spacingVertical;
            points.add(new PointF(x, y));
        }

        viewCache.invalidate();
    }

    public static void access$onScaleUpdate(PrizeWheelLayout prizeWheelLayout, ValueAnimator valueAnimator) {
        Float obj;
        // Skips updates while the start view has no width yet, that is, before it has been laid
        // out.
        if (prizeWheelLayout.getStart().getWidth() != 0) {
            Object object = valueAnimator.getAnimatedValue();

            float f;
            if (object instanceof Float) {
                obj = (Float) object;
            } else {
                obj = null;
            }

            // Falls back to a scale of 1 when the animated value is not a Float.
            if (obj != null) {
                f = obj;
            } else {
                f = 1f;
            }

            prizeWheelLayout.getStart().setScaleX(f);
            prizeWheelLayout.getStart().setScaleY(f);
            prizeWheelLayout.invalidate();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        String appName = getResources().getString(R.string.app_name2);
        Object[] formatArgs = new Object[]{appName, appName};
        getBottomText().setText(getResources().getString(R.string.prize_wheel_bottom_info, formatArgs));
        getRemainingTimeText().setText(R.string.prize_wheel_countdown_text);

        // The listener removes itself on its first call, so the points are computed only once,
        // from the first layout. Later size changes do not move the dots.
        getLayoutContent().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                PrizeWheelLayout viewCache = PrizeWheelLayout.this;
                ViewTreeObserver observer = PrizeWheelLayout.access$getLayoutContent(viewCache).getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(this);
                PrizeWheelLayout.computeWheelPoints(viewCache);
            }
        });
        // Runs forever (repeat count -1 is INFINITE), restarting from 0 every 500 ms.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 2});
        this.animators.add(animator);
        animator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        animator.setDuration(500L);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
        animator.start();
        // Pulses forever between 1 and 0.8; repeat mode 2 is REVERSE, so each one-second pass runs
        // back the other way.
        ValueAnimator valueAnimator0 = ValueAnimator.ofFloat(new float[]{1f, 0.8f});
        this.animators.add(valueAnimator0);
        valueAnimator0.addUpdateListener(new ViewAnimatorListener(this, 2));
        valueAnimator0.setDuration(1000L);
        valueAnimator0.setRepeatCount(-1);
        valueAnimator0.setRepeatMode(2);
        valueAnimator0.start();
    }

    @Override
    public final void onSizeChanged(int i, int i4, int i5, int i6) {
        super.onSizeChanged(i, i4, i5, i6);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (Animator anim : this.animators) {
            // Animators cancelled in onDetachedFromWindow report as not started, so they are
            // started again here. Ones still running from onFinishInflate are left alone.
            if (!anim.isStarted()) {
                anim.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (Animator anim : this.animators) {
            anim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public final void setValue(int i) {
    }

    public final void setCountdownTime(long j) {
        CountDownTimer timer = this.countdownTimer;
        // Any earlier timer is cancelled first so that two timers never write to the same text.
        if (timer != null) {
            timer.cancel();
        }
        final long j2 = 1000L;
        final PrizeWheelLayout viewCache = this;
        this.countdownTimer = new CountDownTimer(j, j2) {

            @Override
            public final void onFinish() {
            }

            @Override
            public final void onTick(long p0) {
                // Hours wrap at 24. For example, 3,723,000 ms gives 1 h, 62 % 60 = 2 min and 3,723
                // % 60 = 3 s, which is shown as "01:02:03".
                long hour = (p0 / 3600000) % 24L;
                long min = (p0 / 60000) % 60L;
                long f = (p0 / 1000) % 60L;
                Object[] array = new Object[]{String.format("%02d:%02d:%02d", (int) hour, (int) min, (int) f)};
                viewCache.getRemainingTimeText().setText(viewCache.getResources().getString(R.string.prize_wheel_countdown_text, array));
            }
        }.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The dots are drawn after super.draw, so they appear on top of the child views.
        super.draw(canvas);
        if (!this.wheelPoints.isEmpty()) {
            int i = 0;
            for (PointF point : this.wheelPoints) {
                if (i % 2 == this.highlightParity) {
                    this.paint.setAlpha(127);
                } else {
                    this.paint.setAlpha(255);
                }

                // Subtracts the radius because drawBitmap takes the top-left corner while the
                // points are centres.
                canvas.drawBitmap(getLightBitmap(), point.x - this.radius, point.y - this.radius, this.paint);
                i = i + 1;
            }
        }
    }
}
