/*
 * Shows the recognized text of each page next to a swipeable pager of page images, and saves all
 * pages as one document. Pages arrive as EditBean arguments, plus pages loaded from the history
 * item when adding to one. Their image paths go to OCRResultViewModel, and the OcrResultEvent list
 * it publishes feeds both the adapter and the editor text for pageIndex. editBeans, filterNames,
 * ocrBeans and the adapter are all indexed by page and must stay aligned. Done calls
 * checkPremiumFeatures, and the save itself runs in onPremiumCheckPassed and generateFile. A
 * successful save opens a dialog whose buttons share, print, rename or leave for the history list.
 */
package com.obmeren.pdf.function.ocr

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Group
import com.obmeren.pdf.ui.addFragment
import com.obmeren.pdf.ui.showFragment
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.bean.EditBean
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.BaseShareFragment
import com.obmeren.pdf.ui.ExportTwoBillingCheckFirst
import com.obmeren.pdf.ui.ExportTwoDialogOcrAction
import com.obmeren.pdf.ui.ExportTxtBillingCheck
import com.obmeren.pdf.ui.ExportTxtDialogGenerate
import com.obmeren.pdf.ui.ExportTxtDialogPurchase
import com.obmeren.pdf.ui.ExportWordPremiumPurchase
import com.obmeren.pdf.ui.showDialog
import com.obmeren.pdf.utils.DialogHelper
import com.obmeren.pdf.utils.launchWithCatch
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obmeren.pdf.function.pdf.AppDatabase
import unnamed.SaveSuccessDialog
import pdf.document.scanner.pro.R
import unnamed.AnalyticsLogger
import unnamed.AnalyticsTracker
import unnamed.AppContextHolder
import unnamed.BitmapCache
import unnamed.CropResult
import com.obmeren.pdf.ui.BaseFragment
import unnamed.DelayedAction
import unnamed.EventBus
import unnamed.FragmentOcrResultBinding
import unnamed.HistoryFragment2
import unnamed.LinkOpener
import unnamed.OCRResultViewModel
import unnamed.OcrGuideDialog
import unnamed.OcrPageCallback
import unnamed.OcrResultEvent
import unnamed.OcrTextUtils
import unnamed.PageMarginTransformer
import unnamed.PrefsHelper
import unnamed.ResourceUtils
import unnamed.SaveSuccessDialogFragment
import unnamed.hideKeyboardFor
import unnamed.ItemTextWatcher
import unnamed.DelayedTask
import unnamed.ToastEvent
import unnamed.copyToClipboard
import unnamed.ViewModelUtilsKt
import unnamed.newOcrTitle
import unnamed.ocrResultHandle
import java.util.concurrent.CopyOnWriteArrayList

class OCRResultFragment : BaseShareFragment(), View.OnClickListener {
    /**
     * Zero-based index of the current page, first read from the "page_ard" argument. The recognize
     * and delete actions index editBeans with it directly, so it must stay below editBeans.size.
     * shareText checks its bounds itself.
     */
    @JvmField
    var pageIndex = 0
    private var recordId: Long = -1L

    /**
     * Computed once per fragment instance, so the .txt title and the .docx name always share one
     * base name.
     */
    private val fileName = newOcrTitle()
    lateinit var binding: FragmentOcrResultBinding

    /** 所有的图片 */
    private val imagePaths = CopyOnWriteArrayList<String>()
    /**
     * Filled only during a save. It holds one crop path per page and runs parallel to imagePaths.
     */
    private val secondaryNames = CopyOnWriteArrayList<String>()

    /**
     * Despite its name, this holds page image paths: history cropPaths, then each bean's
     * displayDatas.pageSrc. An entry is null when a bean has no pageSrc.
     */
    private val recognizedTexts = CopyOnWriteArrayList<String?>()
    /**
     * Image paths already sent to refreshOcrBean. HashSet.add returns false for a path it already
     * holds, so a page is refreshed at most once for the life of this fragment.
     */
    private val readAgain = HashSet<String?>()

    /**
     * The latest list from ocrBeansLiveData. Entry i belongs to page i, and shareText reads entry
     * pageIndex.
     */
    var ocrBeans: List<OcrResultEvent> = arrayListOf()
    lateinit var ocrResultViewModel: OCRResultViewModel
    private lateinit var ocrLangViewModel: OCRLangViewModel

    private lateinit var imageAdapter: OCRResultAdapter
    /**
     * Set from the "historyitemaddpage_ard" argument. When true, pages of
     * HistoryItemFragment2.pdfItem are loaded into the pager and placed before the new pages when
     * saving.
     */
    private var addPageFromHistory = false

    private var jumpToReaderPending = false

    @JvmField
    val editBeans = ArrayList<EditBean>()
    private var beanList: List<OcrResultEvent> = arrayListOf()
    /**
     * One name per page, in the same order as editBeans. Delete removes the same index from both.
     */
    private var filterNames = arrayListOf<String>()
    private var dirPath: String = ""

    override fun getTitle() = "${fileName}.txt"

    override fun getDocumentName() = "${fileName}.docx"

    override fun getFileName() = PdfManager.pdfDir

    override var pdfDocument: PdfDocument? = null

    /** Export as text or as Word; each needs the premium first. */
    private val lazyExportDialog = lazy {
        val context = context ?: return@lazy null
        DialogHelper.MultiBtnBottomDialog<Any>(
            context,
            R.string.edit_export,
            DialogHelper.MutilBottomBtn(R.string.edit_export_txt, R.drawable.icon_text_share, ExportTxtBillingCheck, ExportTxtDialogPurchase(context), ExportTxtDialogGenerate(this)),
            DialogHelper.MutilBottomBtn(R.string.edit_export_word, R.drawable.icon_word_share, ExportTwoBillingCheckFirst, ExportWordPremiumPurchase(context), ExportTwoDialogOcrAction(this))
        )
    }

    /** Leaving the result asks first; confirming closes the screen. */
    private val lazyShareText = lazy {
        val context = context ?: return@lazy null
        DialogHelper.DeleteConfirmDialog(context).apply {
            deleteTitle = getString(R.string.tips_edit_ocr_back_title)
            deleteDetail = getString(R.string.tips_edit_ocr_back_desc)
            onDialogReady = { BaseFragment.ensureBackStackEntry(this@OCRResultFragment) }
        }
    }

    override fun getBannerView(): View? {
        return binding.root.findViewById(R.id.iv_crown)
    }

    /**
     * Always true, so isPdfShareNeeded always reports that the PDF share is needed.
     */
    private val canSave = true

    override fun isPdfShareNeeded(): Boolean {
        return canSave
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit. Any code that reads it before onCreateView has run throws.
        return FragmentOcrResultBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()

        if (jumpToReaderPending) {
            val isAppInstalled = LinkOpener.isPackageInstalled(AppContextHolder.appContext!!, "pdf.document.reader")
            if (isAppInstalled) {
                AnalyticsLogger.logEvent("jump_to_reader_entrance", "download_success", "save_dialog_entrance")
            }
        }
        jumpToReaderPending = false
        // Runs on every resume, so banner visibility follows changes in premium state made on
        // other screens.
        refreshBannerVisibility(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity nothing below runs, which leaves the view models, the adapter and
        // the click listeners unset.
        if (activity == null) return

        val bundle = arguments
        if (bundle != null) {
            // Bundle.getInt and getBoolean return 0 and false for missing keys, so a missing page
            // index opens page 0.
            pageIndex = bundle.getInt("page_ard")
            recordId = bundle.getLong("id_ard")
            dirPath = bundle.getString("dirpath_ard") ?: dirPath
            addPageFromHistory = bundle.getBoolean("historyitemaddpage_ard")

            // When arguments exist, both page arrays are required: a missing key makes these
            // non-null casts throw. The ArrayList copy keeps later edits to editBeans out of the
            // bundle's list.
            val data = bundle.get("key_final_bitmap_datas") as ArrayList<EditBean>
            val thumbnails = ArrayList(data)
            editBeans.clear()
            editBeans.addAll(thumbnails)

            val newSet = bundle.get("key_filter_name_datas") as Array<String>
            filterNames = ArrayList(newSet.toList())
            // The arguments are kept, so a screen made again from saved state (on rotation) has
            // its pages. editBeans is cleared and filterNames replaced above, so loading them again
            // adds nothing twice.
        }

        ocrResultViewModel = ViewModelUtilsKt.fragmentViewModel(this, OCRResultViewModel::class.java, null)
        // 将 editBeans 里识别用的图片路径传递到ViewModel中去
        val srcPaths = ArrayList(editBeans.map { bean -> bean.displayDatas?.pageSrc ?: "" })

        ocrResultViewModel.initOCRBeans(srcPaths)
        // The loaded pages are shown, and the current page's text with them.
        ocrResultViewModel.ocrBeansLiveData.observe(viewLifecycleOwner) {
            ocrBeans = it
            imageAdapter.setItems(it)
            refreshText()
        }

        if (addPageFromHistory) {
            HistoryItemFragment2.pdfItem?.let { pdfBean ->
                val imagePaths = pdfBean.cropPaths.map { it.path }
                // History pages are requested by their crop paths. The result comes back through
                // historyBeanLiveData below.
                ocrResultViewModel.getHistoryBean(imagePaths)
            }
        }

        ocrResultViewModel.historyBeanLiveData.observe(viewLifecycleOwner) { data ->
            beanList = data

            // Results from history are added after the beans that came in through the arguments,
            // and their names are added after filterNames. If this coroutine is still running, a save
            // started meanwhile will not see these pages.
            lifecycleScope.launch {
                // ocrResultHandle turns the history results into a pair: first the new EditBeans,
                // then their names. They are appended so the two lists grow together.
                val newEditBeanRes = ocrResultHandle(beanList)
                filterNames.addAll(newEditBeanRes.second)
                editBeans.addAll(newEditBeanRes.first)
            }
        }

        ocrLangViewModel = ViewModelUtilsKt.fragmentViewModel(this, OCRLangViewModel::class.java, null)
        // This only starts the request; the names arrive through languageNames below.
        ocrLangViewModel.getLangSetDispalyNames()
        // The names of the chosen OCR languages are shown above the text.
        ocrLangViewModel.languageNames.observe(viewLifecycleOwner) { langData ->
            binding.scrollEt.setSelectedLanguage(langData)
        }

        imageAdapter = OCRResultAdapter(lifecycleScope)

        val horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.edit_image_container_horizontal_margin)
        // Half the item margin is taken off the container's side margins and passed to the page
        // decoration. For example, a horizontal margin of 16px and an item margin of 8px give
        // itemMargin 4 and side margins of 12.
        val itemMargin = ResourceUtils.getDimensionPixelSize(R.dimen.edit_image_container_item_margin) / 2
        val offsetpadding = horizontalPadding - itemMargin
        binding.imageContainer.apply {
            (layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                leftMargin = offsetpadding
                rightMargin = offsetpadding
            }?.let { layoutParams = it }
            // 添加页间距
            addItemDecoration(PageMarginTransformer(itemMargin))

            // 监听 page 变化
            registerOnPageChangeCallback(OcrPageCallback(this@OCRResultFragment))

            adapter = imageAdapter
        }
        binding.scrollEt.setTextChangeListener(ItemTextWatcher(this@OCRResultFragment))

        listOf(
            view?.findViewById<View>(R.id.iv_back),

            view?.findViewById<View>(R.id.tv_done)
        ).forEach { it?.setOnClickListener(this) }

        (view?.findViewById<View>(R.id.ocr_bottom_layout4_flow) as Flow?)?.setReferencedIds(
            intArrayOf(
                R.id.btn_recognize4,
                R.id.btn_copy,
                R.id.btn_export,
                R.id.btn_del4
            )
        )

        (view?.findViewById<View>(R.id.ocr_bottom_layout4_group) as Group?)?.referencedIds = intArrayOf(
            R.id.btn_recognize4,
            R.id.btn_copy, R.id.btn_export, R.id.btn_del4
        )

        listOf(
            view?.findViewById<View>(R.id.btn_recognize4),
            view?.findViewById<View>(R.id.btn_copy),
            view?.findViewById<View>(R.id.btn_export),
            view?.findViewById<View>(R.id.btn_del4)
        ).forEach { it?.setOnClickListener(this) }

        // Shows the counter for the starting page, for example "1 / 3" with three pages and
        // pageIndex 0.
        updatePageInfo()

        binding.scrollEt.setLangSetClickListener {
            // The keyboard goes away and the OCR language choice opens (1: from the result screen).
            context?.hideKeyboardFor(binding.scrollEt.binding.resultText)
            requireActivity().showDialog(SaveSuccessDialogFragment().apply {
                arguments = Bundle().apply { putInt("sadnakjnde_efnken", 1) }
            })
        }

        // A signal on this key reloads the editor text for the current page, and the chosen
        // languages' names (the language choice sends it).
        AnalyticsTracker.Instances.flagStore.getLiveData("sadas_dlllwje_kkshdb")
            .observe(viewLifecycleOwner) {
                refreshText()
                ocrLangViewModel.getLangSetDispalyNames()
            }

        // On this key the recognize screen hands over the region it read (a CropResult): it
        // becomes the current page's image and the pages are read again.
        AnalyticsTracker.Instances.flagStore.getLiveData("jassjhbeuyhbhbcu_jakjkjeg").observe(viewLifecycleOwner) {
            (it as? CropResult)?.let { result -> CropResultCallback(this).invoke(result) }
        }
    }

    /**
     * Shows the OCR guide, leaves this screen and opens the history list. The close, share and
     * first-show paths all end here.
     */
    private fun finishAndNavigate() {

        activity?.let { activity ->
            OcrGuideDialog.Builder().apply {
                val key = "kufc_ocr_sqwej"
                // Each call increments a stored counter, so firstTime is true only on the very
                // first call. For example, count 0 gives true and stores 1; the next call reads 1,
                // gives false and stores 2.
                val count = PrefsHelper.getPreferences().getInt(key, 0)
                PrefsHelper.getPreferences().putInt(key, count + 1)
                firstTime = count < 1
            }.show(activity)
        }

        BaseFragment.ensureBackStackEntry(this)

        // Setting value directly requires the main thread, which every current caller (click
        // listeners and onFirstShow) runs on.
        AnalyticsTracker.Instances.flagStore.getLiveData("needtocloseeditfragment").value = 1


        requireActivity().showFragment(HistoryFragment2::class.java, null, true)

    }

    @SuppressLint("SetTextI18n")
    fun updatePageInfo() {
        if (editBeans.isNotEmpty()) {
            (view?.findViewById<View>(R.id.tv_page_info) as TextView?)?.setVisibility(View.VISIBLE)

            (view?.findViewById<View>(R.id.tv_page_info) as TextView?)?.apply {
                // For a non-empty list this always equals editBeans.size. For example, 3 beans
                // give (3 − 1) + 1 = 3, shown as "2 / 3" when pageIndex is 1.
                val index = (editBeans.size.takeIf { it > 0 }?.minus(1) ?: 0) + 1
                text = "${pageIndex + 1} / $index"
            }
        } else {
            view?.findViewById<View>(R.id.tv_page_info)?.setVisibility(View.GONE)
        }
    }

    /**
     * Reading shareText can also start a background refresh of the current page. Its result
     * returns through ocrBeansLiveData, whose observer calls this method again.
     */
    fun refreshText() {
        val text = shareText
        binding.scrollEt.setText(text)
    }

    override val shareText: String get() {
        // An index outside ocrBeans, such as before the first load or right after a delete, yields
        // null, and the editor shows an empty text.
        val ocrBean = ocrBeans.takeIf { it.size > pageIndex && pageIndex >= 0 }?.get(pageIndex)
        if (ocrBean == null) {
            return ""
        }
        // A refresh is only requested for paying users. The text returned now is still the current
        // value, and the refreshed result arrives later through ocrBeansLiveData.
        // Each page image is read again once: a page with no text (a blank page) stays empty.
        if (Billing.isPayAllowed() && OcrTextUtils.needsRefresh(ocrBean) && readAgain.add(ocrBean.imagePath)) {
            ocrResultViewModel.refreshOcrBean(ocrBean)
        }
        return OcrTextUtils.getRecognizedText(ocrBean)

    }

    /**
     * Joins the text of every page, not only the current one, and calls back at once on the
     * calling thread.
     */
    override fun fetchShareText(callback: (String) -> Unit) {
        callback.invoke(OcrTextUtils.getAllRecognizedText(ocrBeans))
    }


    /**
     * Order matters here: show the loading state, rebuild the three path lists, store the OCR
     * results, and only then generate the file from those lists.
     */
    override fun onPremiumCheckPassed() {

        AnalyticsLogger.logEvent("ocr_button_click", "action", "ocr_save_button_click")
        this.toggleReRecognizeUi(true)

        // 所有图片路径
        imagePaths.clear()
        secondaryNames.clear()
        recognizedTexts.clear()
        // Pages of the existing history document go first, so the saved file keeps them ahead of
        // the newly added pages.
        if (addPageFromHistory) {
            HistoryItemFragment2.pdfItem?.let {
                imagePaths.addAll(it.sourcePaths.map { item -> item.path })
                secondaryNames.addAll(it.cropCachePaths.map { item -> item.path })
                recognizedTexts.addAll(it.cropPaths.map { item -> item.path })
            }
        }
        // These three lists are cleared before each save and filled again, so
        // the three lists have to stay the same length for generateFile to pair each page's
        // entries.
        imagePaths.addAll(editBeans.map { bean -> bean.originalSrc })
        secondaryNames.addAll(editBeans.map { bean -> bean.cropSrc })
        recognizedTexts.addAll(editBeans.map { bean -> bean.displayDatas?.pageSrc })

        // The edited OCR results are handed to the view model before generateFile starts.
        ocrResultViewModel.saveOCRBeans(ocrBeans)


        generateFile()


    }

    private fun generateFile() {
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
        // After a success the path lists are kept until the next save clears them.
        lifecycleScope.launchWithCatch(onError = {
            // A failed save ends the loading, says so, and forgets the pages gathered for it.
            toggleReRecognizeUi(false)
            EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext!!, getString(R.string.edit_pdf_generate_failed), false)))
            imagePaths.clear()
            secondaryNames.clear()
            recognizedTexts.clear()
        }) {
            // The result becomes pdfDocument, which the success dialog, renameSavedPdf,
            // refreshContent and reloadContent all read.
            pdfDocument = ocrResultViewModel.generateFile(getDocumentName(), imagePaths, secondaryNames, recognizedTexts)
            toggleReRecognizeUi(false)
            // The list loads its folder again, so the new document shows there.
            AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").value = pdfDocument?.secondName
            showSaveSuccessDialog()
        }
    }

    /** The saved document's success dialog; its title renames the document. */
    var dialog: SaveSuccessDialog? = null

    /**
     * Does nothing when detached or when no document was produced. The dialog is stored in a field
     * so its button listeners can dismiss it.
     */
    fun showSaveSuccessDialog() {
        val context = context ?: return
        val saved = pdfDocument ?: return
        dialog = SaveSuccessDialog(context) { close, _, _, _, share, print, save, email, reader ->
            close.setOnClickListener { dialog?.dismiss(); finishAndNavigate() }
            share.setOnClickListener { dialog?.dismiss(); reloadContent() }
            print.setOnClickListener { HistoryItemFragment2.print(context, saved) }
            save.setOnClickListener(SaveToAlbumClickListener(this))
            email.setOnClickListener { PdfOperationHelper.sharePdfByEmail(context, saved.pdfPath) }
            reader.setOnClickListener { PdfOperationHelper.openReaderApp(saved, source = "save_dialog_entrance_goto_gp") }
        }.apply {
            @Suppress("UNCHECKED_CAST")
            onRename = SaveSuccessCallback(this@OCRResultFragment) as (String) -> Unit
            show()
            // The title is set after show, so the dialog opens with the saved document's name.
            updateTitle(saved.secondName)
        }
    }

    /** The rename the success dialog's title asks for: the document's name and its list row. */
    suspend fun renameSavedPdf(newName: String) {
        val saved = pdfDocument ?: return
        saved.secondName = newName
        AppDatabase.INSTANCE.fileSysDao().updateName(saved.lastSaveTime, newName)
        AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").postValue(newName)
    }

    /** Saves the page images to the album and says whether that worked. */
    suspend fun saveImage(paths: ArrayList<String>) {
        // The gallery insert runs on the IO dispatcher. Its boolean result picks the success or
        // failure message.
        val done = withContext(Dispatchers.IO) { PdfOperationHelper.insertImagesIntoGallery(context ?: AppContextHolder.appContext!!, paths) }
        val message = ResourceUtils.getString(if (done) R.string.photo_success_save_to_album else R.string.photo_unsuccess_save_to_album)
        EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext, message, false)))
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_copy -> {
                val context = context ?: return
                // Copies only the current page's text. Reading shareText here may also start that
                // page's one-time refresh.
                context.copyToClipboard(shareText)
                EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, context, getString(R.string.tips_toast_copied), false)))
            }

            R.id.tv_done -> {
                checkPremiumFeatures()
            }

            R.id.btn_export -> {
                lazyExportDialog.value?.show()

            }

            R.id.iv_back -> {
                lazyShareText.value?.show()
            }

            R.id.btn_recognize4 -> {
                // deleteDebounce comes from the base class. A click that comes too quickly only
                // shows a toast.
                if (deleteDebounce.isRapidClick(v)) {
                    EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext!!, getString(R.string.tips_re_recognize_click_frequent), false)))
                    return
                }

                // A page without a pageSrc makes the button do nothing. The recognize screen's
                // result comes back through the CropResult observer in onViewCreated.
                val imagePath = editBeans[pageIndex].displayDatas?.pageSrc
                if (imagePath != null) {
                    RecognizeFragment().apply {
                        arguments = Bundle().apply {
                            putString("key_image_path", imagePath)
                            putInt("key_ocr_id", -1)
                        }
                    }.let {
                        requireActivity().addFragment(it)
                    }
                }
            }

            R.id.btn_del4 -> {
                // The callback is set again on each click, so confirming always deletes the page
                // that is current at that moment.
                deleteConfirmDialog.onDialogReady = { onEngineReady() }
                deleteConfirmDialog.show()
            }

        }
    }

    override fun onFirstShow() {
        finishAndNavigate()
    }

    /**
     * Shares the saved document's crop images, if any, and then leaves the screen. With no images
     * it only leaves.
     */
    override fun refreshContent() {
        val pdf = pdfDocument ?: return
        val context = context ?: return
        val paths = pdf.cropPaths.map { it.path }
        if (paths.isNotEmpty()) {
            PdfOperationHelper.shareImages(
                context,
                *paths.toTypedArray()
            )
        }
        finishAndNavigate()
    }


    /**
     * Shares the saved PDF file and then leaves the screen.
     */
    override fun reloadContent() {
        val pdf = pdfDocument ?: return
        val context = context ?: return
        PdfOperationHelper.sharePdf(context, pdf.pdfPath)
        finishAndNavigate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs whenever the view is destroyed, including when this screen goes to the back stack,
        // so cached bitmaps must be reloaded afterwards.
        BitmapCache.INSTANCE.clear()
    }

    /**
     * Deletes the current page. With three pages and pageIndex 2, two pages remain, pageIndex
     * becomes 1 and the counter shows "2 / 2". Deleting page 0 keeps pageIndex 0, which now shows
     * the former second page. When the last page is deleted, the screen is left instead.
     */
    override fun onEngineReady() {

        // filterNames and the adapter are kept at the same length by removing the current page
        // from both, and the page and its text leave the pages that Done saves.
        filterNames.removeAt(pageIndex)
        imageAdapter.removeItem(pageIndex)
        editBeans.removeAt(pageIndex)
        // filterIndexed builds a new list. Assigning it makes the active observer reset the
        // adapter's items and the editor text.
        ocrResultViewModel.ocrBeansLiveData.value = ocrBeans.filterIndexed { i, _ -> i != pageIndex }

        // This posts the index that was deleted so that observers can remove the same page from
        // their own lists (the edit page below).
        AnalyticsTracker.Instances.flagStore.getLiveData("deletecurrentpage").value = pageIndex

        if (editBeans.isEmpty()) {
            BaseFragment.ensureBackStackEntry(this)
        } else {
            pageIndex = pageIndex.coerceAtMost(editBeans.size - 1)
            updatePageInfo()
        }

        refreshText()

        val pageCount = editBeans.size
    }

}
