/*
 * Shows the pages of one saved scan record in a two-column grid and lets the user rename it,
 * delete pages, share, email, print, save images or reopen it in an editor. onCreate reads the
 * record id and name from the arguments. onViewCreated wires the views, adapter and view model,
 * then loads the record by id into the companion's currentPdf and selectedPaths, which the action
 * buttons read. selectMode switches between a bottom delete toolbar and the rename/delete header.
 * Deleting pages sets isBatchMode, after which email, print and share first rebuild a PDF from the
 * remaining selectedPaths through getNewestPdfConfig.
 */
package com.zalratec.pdf.function.history.item

import unnamed.ToastEvent
import unnamed.EventBus
import unnamed.DeviceUtils
import unnamed.ResourceUtils
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.BaseShareFragment
import com.obmeren.pdf.ui.FragmentNavigator
import com.obmeren.pdf.ui.MainActivity2
import com.obmeren.pdf.ui.widget.LoadingView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R
import unnamed.AnalyticsLogger
import unnamed.AppContextHolder
import unnamed.DelayedTask
import unnamed.FileNameGenerator
import unnamed.FragmentStackUtils
import unnamed.HistoryListItem
import unnamed.HistoryPageItem
import com.obmeren.pdf.function.home.HomeFragment
import unnamed.KeyboardUtils
import unnamed.LiveDataBus
import unnamed.MainThreadExecutor
import unnamed.OcrPdfDocument
import unnamed.PdfPageBean
import unnamed.SettingsFragment
import unnamed.SpacingItemDecoration
import unnamed.ViewModelHelper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class HistoryItemFragment : BaseShareFragment(), View.OnClickListener {
    /**
     * Companion state is shared by every instance and outlives each one; both jumpToEditFragment
     * and onViewCreated overwrite it from the record loaded for historyId.
     */
    companion object {
        var currentPdf: PdfDocument? = null
        /**
         * -1 marks "no record"; jumpToEditFragment returns at once on it, and onViewCreated skips
         * loading.
         */
        var historyId = -1L
        /**
         * Read by the back button: when true, back returns to HomeFragment instead of posting on
         * the bus, and the flag is then reset to false.
         */
        var jumpToEdit = false
        /**
         * Page names of the current record; deleting pages removes their names here, and the save,
         * text-share and rebuild paths all read this list.
         */
        val selectedPaths = arrayListOf<String>()
    }

    /**
     * Reloads the record for historyId, refills currentPdf and selectedPaths, posts paths on the
     * bus, then opens the next screen. With isReScan it posts a type key and opens EditFragment at
     * position. The key is 1 for an OcrPdfDocument, 0 if the original name contains "Whiteboard",
     * 4 if it contains "Card", else 3; "Whiteboard" is tested first, so a name with both gives 0.
     * Without isReScan it opens OCRHistoryItemEditFragment with the page, file type and createTime
     * as arguments.
     */
    fun jumpToEditFragment(
        paths: ArrayList<String>,
        position: Int = 0,
        isSlide: Boolean = false,
        isReScan: Boolean = false
    ) {
        if (historyId == -1L) return
        lifecycleScope.launch {
            val bean = PdfDataHelper.getOneConfigBeanById(historyId)
            selectedPaths.clear()
            currentPdf = bean
            bean?.secondList?.forEach { path ->
                selectedPaths.add(path.name)
            }
            // Runs on Main with a handler that discards any exception thrown while posting or
            // navigating.
            lifecycleScope.launch(Dispatchers.Main +
                    CoroutineExceptionHandler { _, _ -> }) {
                LiveDataBus.Holder.instance.with("imvbikenw_efnib")
                    .setValue(
                        paths
                    )

                val document = if (isReScan) {
                    val key: Int
                    if (currentPdf is OcrPdfDocument) {
                        key = 1
                    } else {
                        key = when {
                            currentPdf?.originalName?.contains("Whiteboard") == true -> 0
                            currentPdf?.originalName?.contains("Card") == true -> 4
                            else -> 3
                        }
                    }
                    LiveDataBus.Holder.instance.with("sytcqeqw").setValue(key)
                    // A missing record becomes an empty file name and createTime -1 here, rather
                    // than stopping navigation as the other branch does.
                    EditFragment.newInstance(
                        currentPdf?.fileName ?: "",
                        currentPdf?.createTime ?: -1L,
                        position,
                        mCurrentName.text.toString(),
                        isSlide
                    )
                } else {
                    // Without a loaded record the non-rescan path ends here and nothing is opened.
                    val pdf = currentPdf ?: return@launch
                    val bundle = Bundle()
                    bundle.putInt("page_ard", position)
                    bundle.putInt("file_type", pdf.keyFileType)
                    bundle.putLong("id_ard", pdf.createTime)
                    OCRHistoryItemEditFragment().apply {
                        arguments = bundle
                    }
                }

                (activity as? MainActivity2)?.let { activity ->
                    activity.navigate(document, null, true)
                }
            }
        }
    }

    private lateinit var mLoadingView: LoadingView
    private lateinit var mIvClose: ImageView
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var historyAdapter: HistoryItemAdapter
    private lateinit var mIvSettings: ImageView

    private var selectMode = false
    private var isBatchMode = false

    private var selectAllCheckBox: CheckBox? = null
    private lateinit var mBottomDelete: Button

    private lateinit var mRecyclerView: RecyclerView
    private var bottomToolbar: ViewGroup? = null
    private var renameContainer: ViewGroup? = null
    private var deleteIcon: ImageView? = null
    private lateinit var btnRename: ViewGroup
    private lateinit var btnEmail: ViewGroup
    private lateinit var btnShare: ViewGroup
    private lateinit var btnSave: ViewGroup
    private lateinit var btnPrint: ViewGroup
    private lateinit var mCurrentName: TextView
    override val showBackButton: Boolean = true

    /**
     * Generated once per instance, so getDocumentName and getTitle share one base name and differ
     * only in their extension.
     */
    val fileBaseName: String = FileNameGenerator.generateName()
    /**
     * The displayed record name; it is set from the arguments, from a bus key in onCreate and by
     * the dialogs, and observed in onViewCreated to update mCurrentName.
     */
    private val nameLiveData = MutableLiveData<String>()
    /**
     * Built on first show. After a rename it updates the PDF file path (a null path is passed as
     * an empty string) and rewrites the config JSON only when that file is writable. It does
     * nothing if no record is loaded.
     */
    private val renameDialog: Lazy<Dialog?> =
        lazy {
            createRenameDialog(this, targetLiveData = nameLiveData) {
                currentPdf?.let { pdf ->
                    lifecycleScope.launch {
                        pdf.filePath = PdfManager.updatePdfFile(pdf.filePath ?: "")
                        val file = File(pdf.configPath)
                        if (file.canWrite()) {
                            file.writeText(pdf.toJson().toString())
                        }
                    }
                }
            }
        }

    /**
     * Created on first access and bound to the same nameLiveData as the rename dialog.
     */
    private val secondaryDialog: Lazy<Dialog> =
        lazy { createSecondaryDialog(this, nameLiveData) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK and data is handled; a missing path extra becomes an
        // empty list, and the editor reopens in rescan and slide mode at page 0.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val paths = data.getStringArrayListExtra("ofkjoirjio_awuh") ?: ArrayList()
            jumpToEditFragment(paths, isSlide = true, isReScan = true)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // Sets isBatchMode so later email, print and share rebuild the PDF. With select-all
            // checked, everything is cleared through clearSelection. Otherwise the selected page
            // items are collected and handed to clearup, and select mode is left in both cases.
            R.id.btn_delete -> {
                isBatchMode = true
                if (selectAllCheckBox?.isChecked == true) {
                    clearSelection()
                } else {
                    val selectedItems = ArrayList<HistoryListItem>()
                    for (item in historyAdapter.items) {
                        if (item.selected == true && item is HistoryPageItem) {
                            selectedItems.add(item)
                            // Assumes page items wrap a PdfPageBean; removing the name keeps
                            // selectedPaths in step with the pages that remain.
                            selectedPaths.remove((item.item as PdfPageBean).name)
                        }
                    }
                    historyViewModel.clearup(selectedItems)
                }
                setSelectMode(false)
            }

            R.id.iv_delete -> {
                setSelectMode(true)
            }

            R.id.history_item_back -> {
                // The first press only leaves select mode; a later press hides the keyboard and
                // navigates.
                if (selectMode) setSelectMode(false)
                else {
                    KeyboardUtils.hideKeyboard(this)
                    if (jumpToEdit) {
                        val activity = activity as? MainActivity2
                        if (activity != null) {
                            val arg = arrayOf<Class<*>>(SettingsFragment::class.java)
                            val arg1 = HomeFragment::class.java
                            // SettingsFragment is removed from the stack before HomeFragment is
                            // shown as the root.
                            FragmentStackUtils.removeFragments(arg, arg1)
                            activity
                                .showFragment(arg1, bundle = null, isFirstBackToRoot = true)
                        }
                        jumpToEdit = false
                    } else
                        LiveDataBus.Holder.instance.with("sldfje_xnnue").setValue("change")
                }
            }

            R.id.cl_rename -> {
                renameDialog.value?.show()
            }

            R.id.ll_share -> {
                // File type 1 is treated as OCR and opens OCRWordReadFragment with keywordPath.
                // Every other type shares the PDF through reloadContent. If the type is 1 but the
                // record is not an OcrPdfDocument, nothing opens, though the event is still
                // logged.
                val type = currentPdf?.keyFileType
                if (type == 1) {
                    val bean = currentPdf as? OcrPdfDocument
                    if (bean != null) {
                        val path = bean.keywordPath
                        val bundle = Bundle()
                        bundle.putString("klnsfdnbzks_jjz", path)
                        val targetFragment = OCRWordReadFragment()
                        targetFragment.arguments = bundle
                        (activity as? MainActivity2)?.navigate(targetFragment, null, true)
                    }
                } else
                    reloadContent()
                AnalyticsLogger.logEvent(
                    "list_button_click",
                    "action", "list_share_button_click"
                )
            }


            R.id.ll_save -> {
                // Saves straight away by calling onPremiumCheckPassed with the current
                // selectedPaths.
                onPremiumCheckPassed()
                AnalyticsLogger.logEvent(
                    "list_button_click",
                    "action", "list_save_to_album_button_click"
                )

            }

            R.id.ll_email -> {
                val context = context
                if (context != null) {
                    // In batch mode a loading view is shown while the PDF is rebuilt from the
                    // remaining pages; otherwise the stored pdfPath is emailed. Without a context
                    // nothing is sent, but the event is still logged.
                    if (isBatchMode) {
                        val loading = mLoadingView
                        loading.visibility = View.VISIBLE
                        loading.animView.resumeAnimation()
                        getNewestPdfConfig { pdf ->
                            mLoadingView.visibility = View.GONE
                            pdf?.let {
                                PdfOperationHelper.sharePdfByEmail(context, it.pdfPath)
                            }
                        }

                    } else {
                        currentPdf?.let {
                            PdfOperationHelper.sharePdfByEmail(context, it.pdfPath)
                        }
                    }
                }
                AnalyticsLogger.logEvent(
                    "list_button_click",
                    "action", "list_email_button_click"
                )

            }

            R.id.ll_print -> {
                val context = context
                if (context != null) {
                    // Same split as email. The print adapter gets both filePath and pdfPath, and
                    // if no PrintManager is available no job is started.
                    if (isBatchMode) {
                        val loading = mLoadingView
                        loading.visibility = View.VISIBLE
                        loading.animView.resumeAnimation()
                        getNewestPdfConfig { pdf ->
                            mLoadingView.visibility = View.GONE
                            pdf?.let {
                                val printManager =
                                    context.getSystemService(Context.PRINT_SERVICE) as? PrintManager
                                val printAdapter =
                                    PdfOperationHelper.PdfPrintAdapter(it.filePath, it.pdfPath)
                                printManager?.print("Print", printAdapter, null)
                            }
                        }
                    } else {
                        currentPdf?.let {
                            val printManager =
                                context.getSystemService(Context.PRINT_SERVICE) as? PrintManager

                            val printAdapter =
                                PdfOperationHelper.PdfPrintAdapter(it.filePath, it.pdfPath)
                            printManager?.print("Print", printAdapter, null)
                        }
                    }
                }
                AnalyticsLogger.logEvent(
                    "list_button_click",
                    "action", "list_print_button_click"
                )
            }


        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0, not -1, when the id key is absent from a present bundle, so
        // the record is then looked up with id 0.
        arguments?.let {
            historyId = it.getLong("id_asiudauisf")
            nameLiveData.value = it.getString("name_asiudauisf")
        }
        var liveData = LiveDataBus.Holder.instance.with("huiqhweuiqweasd")
        // Tied to the fragment's lifecycle; a value that is not a String sets the name to null.
        liveData.observe(this) {
            nameLiveData.value = it as? String
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_history_item, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Relies on onViewCreated having set historyViewModel, which the fragment lifecycle
        // guarantees before onResume.
        historyViewModel.updateData(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)


        // mIvSettings and deleteIcon refer to the same view: one field gets its click listener,
        // the other has its visibility toggled in setSelectMode.
        mIvSettings = view.findViewById(R.id.iv_delete)
        mIvClose = view.findViewById(R.id.history_item_back)
        mRecyclerView = view.findViewById(R.id.history_item_recyclerview)
        bottomToolbar = view.findViewById(R.id.rl_bottom_toolbar)
        renameContainer = view.findViewById(R.id.cl_rename)
        deleteIcon = view.findViewById(R.id.iv_delete)
        mCurrentName = view.findViewById(R.id.item_name)
        nameLiveData.observe(viewLifecycleOwner) { newName ->
            mCurrentName.text = newName
        }
        btnRename = view.findViewById(R.id.cl_rename)
        btnEmail = view.findViewById(R.id.ll_email)
        btnShare = view.findViewById(R.id.ll_share)
        btnSave = view.findViewById(R.id.ll_save)
        btnPrint = view.findViewById(R.id.ll_print)
        selectAllCheckBox = view.findViewById(R.id.cb_select_all)
        mBottomDelete = view.findViewById(R.id.btn_delete)
        mLoadingView = view.findViewById(R.id.loading_view)
        // Checking selects every adapter item and enables delete; unchecking clears the selection
        // and disables delete again.
        selectAllCheckBox?.setOnClickListener {
            if (selectAllCheckBox?.isChecked == true) {
                selectAllCheckBox?.isSelected = true
                historyAdapter.selectAll(true)
                mBottomDelete.isEnabled = true
            } else {
                selectAllCheckBox?.isSelected = false
                historyAdapter.selectAll(false)
                mBottomDelete.isEnabled = false
            }
        }

        mRecyclerView.apply {
            val itemSpacing =
                ResourceUtils.getDimension(R.dimen.history_list_scan_item_margin_interval).toInt()
            DeviceUtils.dpToPx(35f)
            addItemDecoration(
                SpacingItemDecoration().apply {
                    spacing = itemSpacing
                }
            )
            isClickable = false
            clipToPadding = false
            scrollBarStyle =
                View.SCROLLBARS_OUTSIDE_OVERLAY
            isVerticalScrollBarEnabled =
                true

            // Falls back to the application context if the fragment is not attached yet.
            historyAdapter = HistoryItemAdapter(
                this@HistoryItemFragment.context ?: AppContextHolder.appContext!!,
                this@HistoryItemFragment
            )
            layoutManager = GridLayoutManager(this@HistoryItemFragment.context, 2)
            adapter = historyAdapter
            historyAdapter.listener = HistoryItemClickListener(this@HistoryItemFragment)
        }

        historyViewModel = ViewModelHelper.getViewModel(this, HistoryViewModel::class.java, null)
        // pdfId must be set before data is requested. Each emitted list replaces the adapter items
        // and redraws the whole grid.
        historyViewModel.pdfId = historyId
        historyViewModel.pdfData.observe(viewLifecycleOwner) { items ->
            historyAdapter.items = items
            historyAdapter.notifyDataSetChanged()
        }

        // Must come after the adapter and view model exist, since setSelectMode uses both lateinit
        // fields.
        setSelectMode(false)

        listOf<View>(
            mIvSettings, mBottomDelete, mIvClose, btnRename,
            btnEmail, btnShare, btnSave, btnPrint
        ).forEach {
            it.setOnClickListener(this)
        }

        // Any value posted on this key reloads the data with true, the same flag setSelectMode
        // passes.
        val liveData = LiveDataBus.Holder.instance.with("sdlfjoe_xnnue")
        liveData.observe(viewLifecycleOwner) {
            historyViewModel.updateData(true)
        }

        // Loads the record in the background; for an OcrPdfDocument the save-to-album label is
        // swapped for the OCR wording.
        if (historyId != -1L)
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                val bean = PdfDataHelper.getOneConfigBeanById(historyId)
                selectedPaths.clear()
                currentPdf = bean
                bean?.secondList?.forEach { path ->
                    selectedPaths.add(path.name)
                }
                if (currentPdf is OcrPdfDocument)
                    view.findViewById<TextView>(R.id.tv_to_album)
                        ?.text = ResourceUtils.getString(R.string.ocr_history_to_album)
            }
    }

    /**
     * Copies selectedPaths before launching, so later changes to the list do not reach the
     * coroutine. The copy is passed as both PdfBean lists. The PDF is regenerated under the
     * record's createTime and file name, with the displayed name as rename, and the file type
     * defaults to 0 when no record is loaded. The callback gets the result, which may be null, on
     * the lifecycle scope.
     */
    fun getNewestPdfConfig(call: (PdfDocument?) -> Unit) {

        val paths = CopyOnWriteArrayList<String>()
        selectedPaths.forEach { path ->
            paths.add(path)
        }
        lifecycleScope.launch {
            val bean = currentPdf
            val id = bean?.createTime ?: -1L
            val name = bean?.fileName ?: ""
            val string = mCurrentName.text.toString()
            val pdfBean = PdfManager.PdfBean(paths, paths)
            pdfBean.fileNumber = currentPdf?.keyFileType ?: 0
            val pdf = PdfManager.generateMultiPagePdf(
                id, null, key = pdfBean,
                name = name, rename = string
            )
            call.invoke(pdf)
        }

    }

    override fun onPremiumCheckPassed() {
        val context: Context = context ?: AppContextHolder.appContext!!
        // The boolean from shareImages picks the success or failure toast, each dispatched through
        // EventBus with a zero delay.
        if (PdfOperationHelper.shareImages(context, selectedPaths)) {
            val text = ResourceUtils.getString(R.string.photo_success_save_to_album)
            val appContext = AppContextHolder.appContext
            EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, appContext, text, false)))
        } else {
            val text = ResourceUtils.getString(R.string.photo_unsuccess_save_to_album)
            val appContext = AppContextHolder.appContext
            EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, appContext, text, false)))
        }
    }

    override fun getPdfDocument(): PdfDocument? {
        return currentPdf
    }

    /**
     * Falls back to PdfManager.finalDirName when no record or file name is loaded.
     */
    override fun getFileName(): String {
        val pdf = currentPdf
        val name = pdf?.fileName
        return if (pdf != null &&
            name != null) name
        else PdfManager.finalDirName
    }

    override fun getDocumentName(): String {
        return "$fileBaseName.docx"
    }

    override fun getTitle(): String {
        return "$fileBaseName.txt"
    }

    /**
     * Shares the selected paths as text only when there is at least one; with no context or an
     * empty list it does nothing.
     */
    override fun refreshContent() {
        val context = context ?: return
        val it = selectedPaths
        val arrayList: ArrayList<String> = ArrayList()
        it.forEach {
            arrayList.add(it)
        }
        if (arrayList.isNotEmpty()) {
            val paths = arrayList.toTypedArray()
            PdfOperationHelper.shareText(context, *paths)
        }
    }

    override fun exportText() {
        startExport()
    }

    /**
     * Clears every item through clearup(null) and empties selectedPaths. It then posts "change"
     * after 200 ms so the keyboard is hidden before other screens react.
     */
    fun clearSelection() {
        historyViewModel.clearup(null)
        selectedPaths.clear()
        KeyboardUtils.hideKeyboard(this)
        MainThreadExecutor.post(DelayedTask(200L) {
            LiveDataBus.Holder.instance.with("sldfje_xnnue").setValue("change")
        })
    }

    override fun fetchShareText(call: (String) -> Unit) {
        // In batch mode the rebuilt pdfPath is passed on, or an empty string if generation
        // returned null.
        if (isBatchMode) getNewestPdfConfig { pdf ->
            call(pdf?.pdfPath ?: "")
        }
        else super.fetchShareText(call)

    }

    override fun reloadContent() {
        val context = context ?: return
        // In batch mode the loading view is hidden and the PDF is rebuilt before sharing;
        // otherwise the stored pdfPath is shared directly.
        if (isBatchMode) {
            mLoadingView.hide()
            getNewestPdfConfig { pdf ->
                pdf?.let {
                    PdfOperationHelper.sharePdf(context, it.pdfPath)
                }
            }
        } else {
            currentPdf?.let {
                PdfOperationHelper.sharePdf(context, it.pdfPath)
            }
        }
    }

    /**
     * Each call resets the select-all box and the adapter selection and disables delete, whichever
     * mode is entered. For example, true shows the bottom toolbar and hides the rename box and
     * delete icon, and false reverses this. It ends by reloading the data with true.
     */
    fun setSelectMode(showBottom: Boolean) {
        selectMode = showBottom

        // 重置全选复选框状态
        selectAllCheckBox?.isChecked = false
        selectAllCheckBox?.isSelected = false

        // 重置适配器中的项目选择状态
        historyAdapter.selectAll(false)
        mBottomDelete.isEnabled = false

        bottomToolbar?.visibility = if (showBottom) View.VISIBLE else View.GONE
        renameContainer?.visibility = if (showBottom) View.GONE else View.VISIBLE
        deleteIcon?.visibility = if (showBottom) View.GONE else View.VISIBLE

        historyAdapter.selectionMode = showBottom
        historyAdapter.notifyDataSetChanged()

        historyViewModel.updateData(true)
    }
}
