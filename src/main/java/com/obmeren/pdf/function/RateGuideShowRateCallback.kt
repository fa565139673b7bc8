/*
 * Launches the review flow when the pair's first value is true, using review info held by the
 * outer reviews object, and attaches success, failure and completion listeners to the resulting
 * task; otherwise it does nothing.
 */
package com.obmeren.pdf.function

import android.app.Activity
import unnamed.CompleteListener
import unnamed.FailureListener
import unnamed.FunctionListener
import unnamed.GoogleAppReviews
import unnamed.ListenerExecutors
import unnamed.ValuePair

internal class RateGuideShowRateCallback(val outer: GoogleAppReviews, val activity: Activity) : Function1<ValuePair<Boolean, Any?>, Unit> {
    override fun invoke(it: ValuePair<Boolean, Any?>) {
        if (it.first) {
            outer.reviewInfo.toString()
            val plReviewInfo = outer.reviewInfo
            // A null review info, or one that is an empty string, ends the call with an
            // IllegalStateException before any flow starts.
            if (plReviewInfo == null || (plReviewInfo as Any) is String && (plReviewInfo as CharSequence).isEmpty()) {
                error("review info is null")
            }
            val flowPlReview = outer.reviewManager.launchReviewFlow(activity, plReviewInfo)
            val successListener = FunctionListener(1, LaunchReviewFlowCallback(outer))
            val executor = ListenerExecutors.DEFAULT
            flowPlReview.addOnSuccessListener(executor, successListener)
            flowPlReview.addOnFailureListener(executor, FailureListener(outer, 12))
            flowPlReview.addOnCompleteListener(CompleteListener(outer, 13))
        }
    }
}
