/*
 * Zero-argument callback that only dismisses the exit dialog it was built with.
 */
package com.zalratec.pdf.function.read

import kotlin.jvm.internal.Lambda
import unnamed.ExitDialog

private class DismissExitDialog(
    private val dialog: ExitDialog
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
