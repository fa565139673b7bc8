/*
 * Decides whether saving or sharing a document must first open the pay page, and shares a
 * document's text through the system chooser. checkPremiumFeatures tests usage conditions in a
 * fixed order and opens the pay page for the first that holds; if none holds, it calls
 * onPremiumCheckPassed. refreshBannerVisibility shows the banner under nearly the same conditions.
 * To share, shareContent takes either the recognized text joined from pdfDocument or shareText,
 * and sendText hands it to a chooser. awaitRecognition suspends until the recognizer callback
 * resumes it, and toggleReRecognizeUi shows or ends the loading dialog around such work.
 */
package com.obmeren.pdf.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import com.lanredex.wordengine.WordEngine
import com.lanredex.wordengine.interfaces.IWordEngine
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.joinCropInfo
import com.obmeren.pdf.utils.WordLoadingDialog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.ClickThrottle
import unnamed.ContentChangeDialog
import unnamed.DateFormatter
import com.obmeren.pdf.utils.DialogHelper
import unnamed.ImageSources
import unnamed.OcrResultEvent
import unnamed.ResourceUtils
import unnamed.SharedPrefsManager
import unnamed.UsageRecord
import unnamed.WordCheckCallback
import java.io.File
import java.util.Calendar

abstract class BaseShareFragment : BaseFragment() {

    val deleteDebounce = ClickThrottle(1000)
    /**
     * These two flags and signatureCount are read by checkPremiumFeatures and
     * refreshBannerVisibility; each one counts only while the user has not paid.
     */
    var isFilterClick = false
    var isAddWhiteboardWatermark = false
    /**
     * Any value above zero counts as premium use.
     */
    @JvmField
    var signatureCount = 0
    /** Set by the edit page's page action (EditAddPageAction kind 0). */
    @JvmField
    var cropEnabled = false

    open fun isPdfShareNeeded(): Boolean = false

    open val shareText: String get() = ""

    val wordEngine: IWordEngine = WordEngine.SingleHolder.INSTANCE.getINSTANCE()

    abstract fun refreshContent()

    abstract val pdfDocument: PdfDocument?
    abstract fun getFileName(): String
    abstract fun getTitle(): String
    abstract fun getDocumentName(): String

    /**
     * File names of the document's crop images in page order; empty when there is no document.
     */
    val pageNames: List<String> get() {
        return pdfDocument?.cropPaths?.map { File(it.path).name } ?: emptyList()
    }

    val ocrResultTask by lazy {
        newWordTask()
    }
    open val reRecognizeTask: WordLoadingDialog by lazy {
        WordLoadingDialog()
    }
    private val reRecognizeDialog by lazy {
        ContentChangeDialog()
    }
    val deleteConfirmDialog by lazy {
        DialogHelper.DeleteConfirmDialog(requireContext())
    }
    /**
     * These three values are read once, on first use, so later changes to shareText, getFileName
     * or getTitle are not seen here.
     */
    val shareMessage by lazy { shareText }
    val shareDocumentName by lazy { getFileName() }
    val documentTitle by lazy { getTitle() }
    /**
     * Confirming this dialog runs exportText, which shares by default.
     */
    val confirmDialog: DialogHelper.DeleteConfirmDialog by lazy {
        DialogHelper.DeleteConfirmDialog(requireContext()).apply {
            onDialogReady = { exportText() }
        }
    }

    abstract fun reloadContent()
    open fun newWordTask(): OcrResultEvent {
        return OcrResultEvent()
    }

    open fun getBannerView(): View? = null

    /**
     * Only the first matching branch runs. On the single-mode branch the count is written back
     * only when it fires: a stored 5 gives 6, 6 % 3 == 0, so 6 is saved and the pay page opens.
     * With a stored 4 the count stays 4, since nothing on the other paths increments it. Each
     * branch falls back to the app context, which must be set, when the fragment is detached.
     */
    fun checkPremiumFeatures() {
        if (CaptureFragment.captureMode == 2 && (UsageRecord.getCount() + 1) % 3 == 0 && !Billing.isPayAllowed()) {
            UsageRecord.setCount(UsageRecord.getCount() + 1)
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "singleMode_premium")
        } else if (isBatchToday()) {
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "batchMode_premium")
        } else if (isOcrModeSaveToday()) {
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "ocr_mode_save_premium")
        } else if (isWhiteboardToday()) {
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "whiteBroad_mode_save_premium")
        } else if (isCardToday()) {
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "card_mode_save_premium")
        } else if (isAddWhiteboardWatermark && !Billing.isPayAllowed()) {
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "crop_premium")
        } else if (isFilterClick && !Billing.isPayAllowed()) {
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "filter_premium")
        } else if (signatureCount > 0 && !Billing.isPayAllowed()) {
            Billing.startPayPage(context ?: AppContextHolder.appContext!!, "signature_premium")
        } else {
            onPremiumCheckPassed()
        }
    }

    open fun onPremiumCheckPassed() {}

    fun showContentChangedDialog() {
        reRecognizeDialog.normalMessage = getString(R.string.tips_re_recognize_content_changed)
        reRecognizeDialog.show(childFragmentManager, "content_change")
    }

    open fun onFirstShow() {}
    open fun onEngineReady() {}
    /**
     * The callback runs before visibility is decided. The conditions match checkPremiumFeatures
     * except for the single-mode counter.
     */
    fun refreshBannerVisibility(callback: (() -> Unit)?) {
        callback?.invoke()
        val isNeedShow = !Billing.isPayAllowed() && (isAddWhiteboardWatermark || isFilterClick || signatureCount > 0)
        if (isCardToday() || isWhiteboardToday() || isBatchToday() || isOcrModeSaveToday() || isNeedShow) {
            getBannerView()?.visibility = View.VISIBLE
        } else {
            getBannerView()?.visibility = View.GONE
        }
    }

    /**
     * True only when the date saved under usedate_adna equals today's date as yyyy-MM-dd, capture
     * mode is 1 and the user has not paid.
     */
    open fun isOcrModeSaveToday(): Boolean {
        return DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd") ==
                SharedPrefsManager.castSp("PrefCommon").getString("usedate_adna", "")
                && CaptureFragment.captureMode == 1
                && !Billing.isPayAllowed()
    }

    open fun exportText() {
        shareContent()
    }

    /** Exports take the whole document's text (withDocumentText) when the PDF share applies. */
    fun shouldShareAsText(): Boolean = isPdfShareNeeded()

    /** The whole document's text, as fetchShareText gives it. */
    fun withDocumentText(callback: (String) -> Unit) = fetchShareText(callback)

    /**
     * The document's pages, one recognition job per crop image, in page order; the page's path is
     * also its job key, under which its result is kept (joinCropInfo reads it there).
     */
    val pageList: ArrayList<OcrResultEvent>
        get() = pdfDocument?.cropPaths?.mapTo(ArrayList()) { OcrResultEvent().apply { imagePath = it.path; extraSrcPath = it.path; mid = it.path } } ?: ArrayList()

    /** Runs text recognition on the pages before their text is read. */
    suspend fun convertPages(context: Context, pages: ArrayList<OcrResultEvent>) = awaitRecognition(context, pages)

    /** Shows or ends the export's loading dialog. */
    fun setWordLoading(isLoading: Boolean) = toggleReRecognizeUi(isLoading)

    /** The JPG choice: the page images are shared, as refreshContent does. */
    fun saveDocument() = refreshContent()

    /**
     * Joins the per-page recognized text from pdfDocument; a missing document yields an empty
     * string. The callback runs synchronously.
     */
    open fun fetchShareText(callback: (String) -> Unit){
        val ocrItem = pdfDocument
        val text = ocrItem?.joinCropInfo() ?: ""
        callback.invoke(text)
    }

    /**
     * Returns without sharing when the fragment is not attached to a context.
     */
    fun shareContent() {
        val context = context ?: return
        if (isPdfShareNeeded()) {
            fetchShareText { text -> sendText(context, text) }
        } else {
            sendText(context, shareText)
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser. If no activity can take it, the exception is
     * only printed.
     */
    private fun sendText(context: Context, text: String) {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.TEXT", text)
        val chooser = Intent.createChooser(intent, ResourceUtils.getString(R.string.pdf_operation_share_to))
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The Boolean the continuation is resumed with is discarded, so callers only learn that
     * recognition ended, not whether it succeeded.
     */
    suspend fun awaitRecognition(context: Context, list: ArrayList<OcrResultEvent>) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            val size = list.size
            val finishedCount = Ref.IntRef()
            // Nothing to recognize: resume right away
            if (size == 0) {
                continuation.resume(true)
            }
            val recognizer = ImageSources.getTextRecognizer()
            // Without a recognizer and with pages to process, it resumes with false and requests
            // nothing.
            if (recognizer == null && size > 0) {
                continuation.resume(false)
            }
            // WordCheckCallback receives the shared counter, the expected size and the
            // continuation, and is the only place that can resume a non-empty run. It must be set
            // before the loop starts recognition.
            recognizer?.setCallback(WordCheckCallback(finishedCount, size, recognizer, continuation))
            for (item in list) {
                recognizer?.recognize(context, item)
            }
        }
    }

    /**
     * Shows the loading dialog, or ends it smoothly; a show and an end call are expected to come
     * in pairs.
     */
    fun toggleReRecognizeUi(isLoading: Boolean) {
        if (isLoading) {
            reRecognizeTask.show(childFragmentManager, "word_loading")
        } else {
            reRecognizeTask.endProgressSmooth(null)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0x00

        /**
         * Each of these three checks requires four things: today's yyyy-MM-dd date equals
         * UsageRecord's date, capture mode has the given value (3 here), the mode's counter in
         * PrefCommon is above zero, and the user has not paid.
         */
        @JvmStatic
        fun isBatchToday(): Boolean {
            return DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd") == UsageRecord.getDate()
                    && CaptureFragment.captureMode == 3
                    && SharedPrefsManager.castSp("PrefCommon").getInt("batchtakephototime_adna", 0) > 0
                    && !Billing.isPayAllowed()
        }

        /**
         * Same test as isBatchToday, for capture mode 0 and the whiteboard counter.
         */
        @JvmStatic
        fun isWhiteboardToday(): Boolean {
            return DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd") == UsageRecord.getDate()
                    && CaptureFragment.captureMode == 0
                    && SharedPrefsManager.castSp("PrefCommon").getInt("whiteboardtakephototime_adna", 0) > 0
                    && !Billing.isPayAllowed()
        }

        /**
         * Same test for capture mode 4 and the card counter.
         */
        @JvmStatic
        fun isCardToday(): Boolean {
            return DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd") == UsageRecord.getDate()
                    && CaptureFragment.captureMode == 4
                    && SharedPrefsManager.castSp("PrefCommon").getInt("cardtakephototime_adna", 0) > 0
                    && !Billing.isPayAllowed()
        }
    }
}
