/*
 * Runs one of several one-argument callbacks, chosen by caseId, against a target object of a type
 * fixed per case. Each case casts both target and the argument to that type, so a caller must pair
 * caseId with a matching target and argument or a ClassCastException follows. The cases update an
 * edit page's filter, rebuild a folder path, set a name, recolour a move button, reset OCR results
 * after a failure, or show a magnified crop around a touch point. Invoke always returns Unit.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.net.NetworkInfo
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.play.core.review.ReviewInfo
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.folder.FolderHolder
import com.obmeren.pdf.function.folder.FolderIndicator
import com.obmeren.pdf.function.history.HistoryOperateFragment
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import com.obmeren.pdf.function.ocr.OCRResultFragment
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment
import com.obmeren.pdf.ui.BaseShareFragment
import java.util.Objects
import kotlin.math.roundToInt
import pdf.document.scanner.pro.R

// One Function1 shared by several callbacks; caseId selects the body that runs on target.
internal class DispatchingCallback(private val target: Any?, private val caseId: Int) : Function1<Any?, Any?> {
  override fun invoke(p0: Any?): Any? {
    when (caseId) {
      0 -> (p0 as NetworkInfo?)?.isConnected
      // The filter is stored in pageResultMap under the current page's originalSrc; if currentPage
      // is out of range, getOrNull yields null and the key is null.
      1 -> { val result = p0 as FilterResult
              val thiz = target as EditFragment
              val filter = result.filter
              thiz.registerCallback(FilterCallback(thiz, filter, 3))
              val currentPageFilterResult = thiz.pageResultMap
              val editBeans = thiz.editBeans
              val currentPageBean = editBeans.getOrNull(thiz.currentPage)
              currentPageFilterResult[currentPageBean?.originalSrc] = filter
              val filterCensorText = result.text
              // Non-null text replaces the current page's pageSrc and refreshes only that adapter
              // item; otherwise the filter goes to onSignResult instead.
              if (filterCensorText != null) {
                editBeans.getOrNull(thiz.currentPage)?.displayDatas?.pageSrc = filterCensorText
                val imagesPosition = thiz.currentPage
                thiz.imageAdapter.notifyItemChanged(imagesPosition)
              } else {
                thiz.onSignResult(filter)
              } }
      2 -> Objects.toString(p0 as ReviewInfo?)
      3 -> { val folders = p0 as List<FileSysEntry>
              val nodeIndicator = target as FolderIndicator
              // The indicator is trimmed first so the pushes rebuild the path instead of appending
              // to the old one; ROOT entries are skipped and the rest are pushed in list order.
              nodeIndicator.trimToRoot()
              for (node in folders.filter { it != FileSysEntry.ROOT }) {
                nodeIndicator.pushNode(FolderHolder.FolderNodeHolder(node.name, node))
              } }
      4 -> (target as HistoryItemFragment2).mCurrentName.setText(p0 as String?)
      5 -> { val canMove = p0 as Boolean
              val thiz = target as HistoryOperateFragment
              thiz.canOperate = canMove
              // canMove picks the main tone colour, otherwise the cannot-move colour; canOperate
              // is set beforehand from the same flag.
              val drawableId = if (canMove) {
                R.color.main_tone_color
              } else R.color.history_file_or_folders_can_not_move
              thiz.btnOperate.setTextColor(drawableId.color) }
      6 -> { val thiz = target as OCRResultFragment
              thiz.toggleReRecognizeUi(false)
              // The message text is resolved before the coroutine starts, and only the toast runs
              // inside it.
              val msg = R.string.edit_pdf_generate_failed.string
              inCoroutine {
                msg.showAsToast()
              }
              // All three lists are cleared before refreshView so the view is redrawn with no
              // results.
              thiz.imagePaths.clear()
              thiz.secondaryNames.clear()
              thiz.recognizedTexts.clear()
              thiz.refreshView() }
      else -> { val circlePoint = p0 as PointF?
              with(target as RecognizeFragment) {
                if (circlePoint != null) {
                  // cropImgMargin is the distance from the touch point to each edge of the crop
                  // square. A point at (100, 200) with a margin of 30 on 500 by 800 content gives
                  // the rect (70, 170, 130, 230), a 60 by 60 crop.
                  val cropImgMargin = this.resources.getDimension(R.dimen.crop_image_margin)
                  val x = circlePoint.x
                  val y = circlePoint.y
                  var left = x - cropImgMargin
                  var top = y - cropImgMargin
                  val right = minOf(x + cropImgMargin, binding.contentView.width.toFloat())
                  val bottom = minOf(y + cropImgMargin, binding.contentView.height.toFloat())
                  // Left and top are clamped at zero, right and bottom at the content size. A point
                  // at (10, 20) with a margin of 30 gives the rect (0, 0, 40, 50).
                  if (left < 0f) left = 0f
                  if (top < 0f) top = 0f
                  val rect = Rect(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())

                  // The whole content view is drawn into a full-size bitmap so that any region of
                  // it can then be cut out with the rect.
                  val bitmap = Bitmap.createBitmap(binding.contentView.width, binding.contentView.height, Bitmap.Config.ARGB_8888)
                  val canvas = Canvas(bitmap)
                  binding.contentView.draw(canvas)
                  val newBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
                  binding.cropImageView.setImageBitmap(newBitmap)
                  binding.cropImageView.visibility = View.VISIBLE
                } else {
                  binding.cropImageView.visibility = View.GONE
                  binding.cropImageView.setImageBitmap(null)
                }

                // A touch below the top third of rootLayout sets ฐพ to the parent; higher up, a
                // touch in the left half sets ะอ to the parent and one in the right half sets ฐพ.
                // With a 900 by 1500 root, a touch at (100, 300) is in the top third and the left
                // half, so ะอ is set.
                circlePoint?.run {
                  val touchX = x
                  val touchY = y
                  val lp = binding.cropImageView.layoutParams as ConstraintLayout.LayoutParams
                  if (touchY > binding.rootLayout.height / 3f) {
                    lp.ฐพ = ConstraintSet.PARENT_ID
                    lp.ะอ = ConstraintSet.UNSET
                  } else {
                    if (touchX < binding.rootLayout.width / 2f) {
                      lp.ฐพ = ConstraintSet.UNSET
                      lp.ะอ = ConstraintSet.PARENT_ID
                    } else {
                      lp.ฐพ = ConstraintSet.PARENT_ID
                      lp.ะอ = ConstraintSet.UNSET
                    }
                  }
                  // The params are assigned back so the changed constraints take effect in the
                  // next layout.
                  binding.cropImageView.layoutParams = lp
                }
              } }
    }
    return Unit
  }
}
