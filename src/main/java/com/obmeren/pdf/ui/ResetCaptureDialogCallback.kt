package com.obmeren.pdf.ui

import unnamed.DialogCallback

/**
 * Callback that ignores its argument and resets the capture screen.
 */
class ResetCaptureDialogCallback(private val fragment: CaptureFragment) : DialogCallback {
    override fun invoke(it: Any?) {
        fragment.resetCapture()
    }
}
