/*
 * Singleton callback that logs one analytics event for the signature function's bottom exposure
 * each time it is invoked.
 */
package com.zalratec.pdf.function.read

import kotlin.jvm.internal.Lambda
import unnamed.AnalyticsLogger

private object ExposureTracker : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AnalyticsLogger.track(
            "signature_function",
            "exposure",
            "sign_bottom_exposure"
        )
    }
}
