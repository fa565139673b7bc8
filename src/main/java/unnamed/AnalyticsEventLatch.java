/*
 * Lets a caller log an analytics bundle and then block briefly until a matching callback arrives.
 * logAndWait installs a one-count latch, hands the bundle to the RunnableScheduler and waits;
 * onBundleReceived releases the latch when the event name is "_ae". The latch field is the only
 * state the two paths share, and it is null whenever no wait is in progress.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ui.widget.ScrollTextResultView;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AnalyticsEventLatch implements BundleCallback2, AnalyticsEventListener {
    public Object latch;
    public final Object layout;
    public final Object pager;
    public final Object view;

    public AnalyticsEventLatch(RunnableScheduler fbEventLogger, TimeUnit timeUnit) {
        this.pager = new Object();
        this.layout = fbEventLogger;
        this.view = timeUnit;
    }

    @Override
    public final void onBundleReceived(Bundle bundle, String str) {
        CountDownLatch countDownLatch = (CountDownLatch) this.latch;
        // A callback that arrives while no logAndWait is waiting is dropped.
        if (countDownLatch == null) {
            return;
        }
        if ("_ae".equals(str)) {
            countDownLatch.countDown();
        }
    }

    @Override // unnamed.AnalyticsEventListener
    public final void logAndWait(Bundle bundle) {
        // Locking on the pager object lets only one caller own the latch at a time.
        synchronized (this.pager) {
            Objects.toString(bundle);
            this.latch = new CountDownLatch(1);
            ((RunnableScheduler) this.layout).logEvent(bundle);
            try {
                ((CountDownLatch) this.latch).await(500, (TimeUnit) this.view);
            } catch (InterruptedException unused) {
            }
            this.latch = null;
        }
    }

    public AnalyticsEventLatch(ConstraintLayout constraintLayout, View view2, ViewPager2 viewPager2, ScrollTextResultView scrollTextResultView) {
        this.layout = constraintLayout;
        this.view = view2;
        this.pager = viewPager2;
        this.latch = scrollTextResultView;
    }
}
