package com.obmeren.pdf.function

import com.google.android.play.core.review.ReviewInfo
import unnamed.GoogleAppReviews

/**
 * Success callback for requesting review info; it reads the info and the log level but stores
 * nothing.
 */
internal class RequestReviewFlowCallback(val outer: GoogleAppReviews) : Function1<ReviewInfo?, Unit> {
    override fun invoke(task: ReviewInfo?) {
        // nothing is done with the review info beyond these reads
        task.toString()
        GoogleAppReviews.logLevel
    }
}
