/*
 * Singleton zero-argument callback whose invocation does nothing at all.
 */
package com.zalratec.pdf.function.read

import kotlin.jvm.internal.Lambda

private object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
