/*
 * Shows the fragment's sign dialog when invoked, and does nothing while signDialog is null.
 */
package com.zalratec.pdf.function.read

import kotlin.jvm.internal.Lambda

private class ShowSignGuideAction(
    private val fragment: ReadingFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.signDialog?.show()
    }
}
