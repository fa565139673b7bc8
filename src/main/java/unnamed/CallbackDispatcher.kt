/*
 * Routes a one-argument callback to one of several screens or the payment proxy, chosen by kind.
 * The kind fixes both the type that owner is cast to and the type of the argument. Kind 0 turns a
 * touch point into a magnified loupe image, cropped from a snapshot of the crop content, and docks
 * the loupe to one side. Kinds 1 to 4 refresh OCR language state, signal engine readiness, submit
 * a signature list or navigate home, and every other kind delivers a purchase result. A kind
 * paired with the wrong owner or argument type throws ClassCastException at the cast.
 */
package unnamed

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billing.compat2.PayProxy
import com.obmeren.pdf.function.crop.CropFragment
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.home.HomeFragment
import com.obmeren.pdf.function.sign.HistorySignFragment
import com.obmeren.pdf.ui.CaptureFragment
import kotlin.math.roundToInt

class CallbackDispatcher(val owner: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val location = o as PointF?
                val fragment = owner as CropFragment
                if (location != null) {
                    val w = fragment.binding.previewArea.width
                    val h = fragment.binding.previewArea.height
                    // The loupe samples a square twice this size, 130dp on a side, centred on the
                    // touch point.
                    val halfSize = DeviceUtils.dpToPx(65F)
                    val left = location.x - halfSize
                    val top = location.y - halfSize
                    val right = location.x + halfSize
                    val bottom = location.y + halfSize
                    var newLeft = left
                    var newTop = top
                    var newRight = right
                    var newBottom = bottom
                    // Clamping shifts the square rather than shrinking it: with halfSize 100 and x
                    // = 40, left is -60, so the square becomes 0..200; with w = 1000 and x = 980
                    // it becomes 780..1000.
                    if (left < 0) {
                        newRight = right - left
                        newLeft = 0f
                    }
                    if (top < 0) {
                        newBottom = bottom - top
                        newTop = 0f
                    }
                    // Right and bottom are checked after left and top, so if the square is wider
                    // or taller than the area, the right or bottom clamp wins and the start edge
                    // goes negative.
                    if (newRight > w) {
                        newLeft -= newRight - w
                        newRight = w.toFloat()
                    }
                    if (newBottom > h) {
                        newTop -= newBottom - h
                        newBottom = h.toFloat()
                    }
                    val sourceRect = Rect(
                        newLeft.roundToInt(),
                        newTop.roundToInt(),
                        newRight.roundToInt(),
                        newBottom.roundToInt()
                    )
                    val bitmapW = fragment.binding.contentView.width
                    val bitmap =
                        Bitmap.createBitmap(bitmapW, fragment.binding.contentView.height, Bitmap.Config.ARGB_8888)
                    // Drawing contentView into an offscreen ARGB bitmap captures its current
                    // rendering, so the crop shows what is on screen.
                    val canvas = Canvas(bitmap)
                    fragment.binding.contentView.draw(canvas)
                    // createBitmap throws IllegalArgumentException unless the rectangle lies
                    // within contentView's width and height, while the clamp above measures
                    // against previewArea.
                    val out = Bitmap.createBitmap(bitmap, sourceRect.left, sourceRect.top, sourceRect.width(), sourceRect.height())
                    fragment.binding.loupe.setImageBitmap(out)
                    fragment.binding.loupe.visibility = View.VISIBLE
                } else {
                    // A null location ends the touch: the loupe hides and drops its bitmap.
                    fragment.binding.loupe.visibility = View.GONE
                    fragment.binding.loupe.setImageBitmap(null)
                }
                if (location != null) {
                    val lx = location.x
                    val ly = location.y
                    val loupeLp =
                        fragment.binding.loupe.layoutParams as ConstraintLayout.LayoutParams
                    // Touch below the top third keeps the loupe on its default side
                    if (ly > fragment.binding.loupeRoot.height / 3f) {
                        loupeLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        loupeLp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    } else {
                        // In the top third, the horizontal half of the touch picks the loupe's side
                        if (lx < fragment.binding.loupeRoot.width / 2F) {
                            loupeLp.startToStart = ConstraintLayout.LayoutParams.UNSET
                            loupeLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        } else {
                            loupeLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            loupeLp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        }
                    }
                    // Assigning layoutParams back requests a new layout; changing the object alone
                    // would not move the loupe.
                    fragment.binding.loupe.layoutParams = loupeLp
                }
            }
            1 -> {
                val it = o as String?
                val fragment = owner as EditFragment
                // The string argument is ignored, and OCR languages refresh only in capture mode
                // 1; a null ocrLangViewModel does nothing.
                if (CaptureFragment.captureMode == 1) {
                    fragment.ocrLangViewModel?.refresh()
                }
            }
            2 -> {
                val it = o as Dialog?
                val fragment = owner as HistoryFragment2
                fragment.onEngineReady()
            }
            3 -> {
                val list = o as List<*>?
                val fragment = owner as HistorySignFragment
                // A null list or a null adapter leaves the shown list unchanged; otherwise the
                // adapter receives the result of copyList, not the incoming list.
                if (list != null) fragment.adapter?.apply {
                    submitList(list.copyList())
                }
            }
            4 -> {
                val action = o as String?
                val fragment = owner as HomeFragment
                // Only this exact action string navigates, and a detached fragment has no
                // activity, so the branch returns without navigating.
                if (action == "back_to_home_fragment") {
                    val activity = fragment.activity ?: return
                    val navigator = HomeNavigation.Navigator()
                    navigator.navigateHome(activity)
                }
            }
            else -> {
                // Any kind outside 0 to 4 lands here, and a null argument makes the non-null cast
                // throw.
                val it = o as PurchaseResult
                val proxy = owner as PayProxy
                proxy.googlePay.deliver(it)
            }
        }
    }
}
