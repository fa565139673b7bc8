/*
 * When invoked, delegates to the billing fragment's openTargetAndClose and does nothing else.
 */
package com.obmeren.pdf.function.billing

import unnamed.BillingFragment

internal class TryAgainCancelCallback(val outer: BillingFragment) : Function0<Unit> {
    override fun invoke() {
        outer.openTargetAndClose()
    }
}
