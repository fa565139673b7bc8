/*
 * Dispatches one of four actions on the argument it receives, chosen by caseId, with owner and
 * extra cast to the types that branch needs. Case 0 saves text through the share fragment's word
 * engine, and case 1 hands a document to the system print service. Case 2 refills a history
 * adapter with directory entries, and any other caseId starts an in-app review flow. Every branch
 * returns Unit, and a mismatched argument type throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.print.PrintManager
import android.view.View
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.history.HistoryDataModel
import com.obmeren.pdf.function.history.HistoryOperateFragment
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.ui.BaseShareFragment
import java.util.Objects

class ActionDispatcher(
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                val text = arg as String
                val frag = owner as BaseShareFragment
                frag.wordEngine.saveAsTxt(text, extra as String)
                Unit
            }
            1 -> {
                val doc = arg as PdfDocument
                val frag = owner as HistoryItemFragment2
                val ctx = extra as Context
                // Stores the document in the class-level pdfItem field, then clears the print flag
                // and loading view before the print job starts.
                HistoryItemFragment2.pdfItem = doc
                frag.btnPrint = false
                frag.mLoadingView.hide()
                val uri = PdfOperationHelper.PdfPrintAdapter(doc.secondName, doc.pdfPath)
                (ctx.getSystemService("print") as? PrintManager)?.print("Print", uri, null)
                Unit
            }
            2 -> {
                // History filter dirs
                val items = arg as List<ValueWrapper>
                val frag = owner as HistoryOperateFragment
                val model = extra as HistoryDataModel
                // filter dirs from items
                val dirs = items.filter {
                    // A HistoryItem whose value is not a FileSysEntry throws ClassCastException
                    // here rather than being skipped.
                    it is HistoryItem && (it.value as FileSysEntry).type == FileSysType.DIR
                }
                val dirItems = dirs.map { it as HistoryItem }
                val ad = frag.adapter
                // Clearing before addAll replaces the whole list, and notifyDataSetChanged then
                // redraws every row.
                ad.items.clear()
                ad.items.addAll(dirItems)
                ad.notifyDataSetChanged()
                // At the root dir show cancel, elsewhere show back
                val title = model.currentDir.name.let {
                    // An empty name also counts as root: title becomes empty, so cancel shows and
                    // back hides.
                    if (it == FileSysEntry.ROOT.name) null else it
                }
                frag.btnCancel.visibility = if (title.isNullOrEmpty()) View.VISIBLE else View.GONE
                frag.btnBack.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                frag.title.text = title
                Unit
            }
            else -> {
                val response = arg as ResultPair
                val reviews = owner as GoogleAppReviews
                val act = extra as Activity
                // When first is false, nothing runs.
                if (response.first as Boolean) {
                    Objects.toString(reviews.reviewInfo as ReviewInfo?)
                    // A missing reviewInfo throws IllegalStateException, so the flow never starts.
                    val info = reviews.reviewInfo as ReviewInfo?
                        ?: throw IllegalStateException("review info is null")
                    (reviews.reviewManager as ReviewManager)
                        .launchReviewFlow(act, info)
                        .addOnSuccessListener(SuccessListenerAdapter(AnimationAction(reviews, 1)))
                        .addOnFailureListener(PurchaseRestoreCallback(reviews, 7))
                        .addOnCompleteListener(KeyboardListener(reviews, 4))
                }
                Unit
            }
        }
    }
}
