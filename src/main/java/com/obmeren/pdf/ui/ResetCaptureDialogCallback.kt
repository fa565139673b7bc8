/*
 * A one-argument callback that ignores its argument and resets the fragment's capture.
 */
package com.obmeren.pdf.ui


class ResetCaptureDialogCallback(private val fragment: CaptureFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        fragment.resetCapture()
    }
}
