/*
 * Runs the background billing report. When asked, it first schedules the periodic work again, then
 * starts a purchase-history query and blocks until BillingReportWorker$1 delivers a result or 5
 * minutes pass. WorkManager calls Worker.doWork on a background thread, so this blocking wait does
 * not stall the UI.
 */
package com.android.billing.compat.internal;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.BillingScheduler;
import unnamed.BillingManager;
import unnamed.ResultSender;

/// 后台工作人员，用于定时同步支付状态。
public final class BillingReportWorker extends Worker {
    /// 构造函数。
    ///
    /// @param appContext 应用程序上下文。
    /// @param workerParams 工作参数。
    public BillingReportWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        final Data inputData = getInputData();
        final Object workTypeValue = inputData.getKeyValueMap().get("work_type");
        // A missing or non-Integer work_type defaults to 2, and only the value 1 schedules again.
        final int workType = workTypeValue instanceof Integer ? (Integer) workTypeValue : 2;
        Thread.currentThread().getName();

        if (workType == 1) {
            final Object delayValue = inputData.getKeyValueMap().get("periodic_delay");
            // Defaults to a 30000 ms delay and a 3600000 ms (one hour) interval when the keys are
            // missing or are not Long.
            final long delay = delayValue instanceof Long ? (Long) delayValue : 30000L;
            final Object intervalValue = inputData.getKeyValueMap().get("periodic_interval");
            BillingScheduler.schedule(
                    delay,
                    intervalValue instanceof Long ? (Long) intervalValue : 3600000L,
                    true
            );
        }

        final ResultSender setupOptions = new ResultSender();
        // The callback gets the same ResultSender whose latch and result are read below.
        BillingManager.queryPurchaseHistory(new BillingReportWorker$1(setupOptions));

        // 只等待最多 5 分钟。
        Object resultWaitOnly = ListenableWorker.Result.failure();
        try {
            // On timeout or interruption, the failure result set above is returned.
            if (setupOptions.latch.await(300000L, TimeUnit.MILLISECONDS))
                resultWaitOnly = setupOptions.result;
        } catch (InterruptedException ignored) { }
        final ListenableWorker.Result result = (ListenableWorker.Result) resultWaitOnly;
        // A null result from the callback also maps to failure.
        return result != null ? result : ListenableWorker.Result.failure();
    }
}
