package com.zalratec.pdf.function.read

import kotlin.jvm.internal.Lambda
import unnamed.DialogFactory

private class ShowSignGuideAction(
    private val fragment: ReadingFragment
) : Lambda<Unit>(0), DialogFactory {
    override fun invoke() {
        // Does nothing when signDialog is null.
        fragment.signDialog?.show()
    }
}
