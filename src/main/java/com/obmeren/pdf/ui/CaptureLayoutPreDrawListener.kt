/*
 * A one-shot pre-draw hook on the capture layout: on its first pre-draw pass it unregisters
 * itself, reads the layout's visible on-screen bounds, and cancels that frame's draw.
 */
package com.obmeren.pdf.ui

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class CaptureLayoutPreDrawListener(
    private val captureLayout: ConstraintLayout
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val captureLayout: View = captureLayout
        captureLayout.viewTreeObserver?.removeOnPreDrawListener(this)
        val rect = Rect().also { captureLayout.getGlobalVisibleRect(it) }
        val topPoint = Point(0, rect.top)
        // Returning false cancels the current drawing pass.
        return false
    }
}
