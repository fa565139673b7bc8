package com.zalratec.pdf.function.read

import kotlin.jvm.internal.Lambda
import unnamed.DialogFactory

/**
 * Callback that does nothing when invoked.
 */
private object NoOpAction : Lambda<Unit>(0), DialogFactory {
    override fun invoke() {
    }
}
