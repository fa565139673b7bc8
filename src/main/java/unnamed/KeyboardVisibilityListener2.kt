package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * On each layout pass, decides from the window's visible frame whether the soft keyboard covers
 * the content view, and tells the watcher's listener when that changes.
 */
class KeyboardVisibilityListener2(
    private val watcher: KeyboardWatcher,
    private val content: View,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val frame = Rect()
        content.getWindowVisibleDisplayFrame(frame)
        val height = content.rootView.height
        // More than a quarter of the window hidden below the visible frame counts as a keyboard.
        val visible = height - frame.bottom > height / 4
        if (visible != watcher.visible) {
            watcher.visible = visible
            watcher.listener?.animateTranslation(visible)
        }
    }
}
