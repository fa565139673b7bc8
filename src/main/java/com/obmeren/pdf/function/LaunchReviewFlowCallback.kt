package com.obmeren.pdf.function

import unnamed.GoogleAppReviews

/**
 * Success callback for the launched review flow; the result is read but never used.
 */
internal class LaunchReviewFlowCallback(val outer: GoogleAppReviews) : Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        // nothing is done with the result beyond these reads
        result.toString()
        GoogleAppReviews.logLevel
    }
}
