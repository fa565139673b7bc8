/*
 * When invoked, calls the billing fragment's openTargetAndClose, the same action as the cancel
 * callback.
 */
package com.obmeren.pdf.function.billing

import unnamed.BillingFragment

internal class TryAgainDismissCallback(val outer: BillingFragment) : Function0<Unit> {
    override fun invoke() {
        outer.openTargetAndClose()
    }
}
