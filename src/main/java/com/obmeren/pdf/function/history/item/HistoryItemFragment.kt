/*
 * Shows one saved document as a two-column grid of page tiles and handles its actions: share,
 * email, print, save the page images to the album, rename, add pages and delete pages in a
 * selection mode. The fragment arguments give an id and a name. The id goes to HistoryViewModel,
 * whose dataLiveData fills HistoryAdapter, and to PdfDataHelper.loadPdf, which fills currentPdf in
 * the background. Other screens are coordinated through string-keyed LiveData from AppViewModel
 * and through the shared returnToHistory flag. After a deletion, shouldDeferLoading makes each
 * export first rebuild the document through withLoadedPdf.
 */
package com.obmeren.pdf.function.history.item

import unnamed.MultiCallback
import unnamed.EventBus
import unnamed.newOcrWordTitle
import unnamed.DeviceUtils
import unnamed.AppContextHolder
import android.app.Activity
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
import com.obmeren.pdf.ui.addFragment
import com.obmeren.pdf.ui.showFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.gallery.GalleryActivity
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.DocumentInfo
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.BaseShareFragment
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.HistoryFragment
import com.obmeren.pdf.ui.widget.LoadingView
import com.obmeren.pdf.utils.DialogHelper
import com.obmeren.pdf.utils.RenameDialog
import com.obmeren.pdf.utils.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R
import unnamed.AddItem
import unnamed.AppInstallChecker
import unnamed.AppViewModel
import unnamed.DelayedTask
import unnamed.DocumentItem
import unnamed.EventTracker
import unnamed.HistoryItem
import unnamed.PageItem
import unnamed.PdfDocumentFile
import unnamed.PdfRepository
import unnamed.ResourceUtils
import unnamed.SpacingDecoration
import unnamed.ViewModelProviderHelper

/**
 * One View.OnClickListener handles every button, switching on the view id. The BaseShareFragment
 * hooks (file names, document, OCR text, save, export) are answered from currentPdf.
 */
class HistoryItemFragment : BaseShareFragment(), View.OnClickListener {

    /**
     * Assigned only in onViewCreated. The page observer registered in onCreate and every click
     * path read it, so they depend on the view having been created first.
     */
    lateinit var historyViewModel: HistoryViewModel
    /**
     * -1 means no document, and both loadPdf calls in this class are then skipped. A value passed
     * to newInstance replaces it in onCreate.
     */
    var itemId = -1L
    /**
     * Null until the load started in onViewCreated finishes, and replaced by the rebuilt document
     * after withLoadedPdf. Actions that read it through ?.let do nothing while it is null.
     */
    var currentPdf: DocumentInfo? = null
    /**
     * Set only when the store was opened while the reader package was missing; onResume reads it
     * once and then always clears it.
     */
    private var jumpToStore = false
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Mirrors the last setSelectionMode call. The data observer reads it to decide whether to
     * append the add-page tile.
     */
    var selectionMode = false
    private lateinit var mLoadingView: LoadingView
    private lateinit var mIvClose: ImageView

    // 选择模式下的底部栏
    private var rlBottom: ViewGroup? = null
    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mIvSettings: ImageView

    // 底部区域（全选 + 删除）控件
    private var selectAllCb: CheckBox? = null;
    lateinit var mBottomDelete: Button
    private var ivDeleteTop: ImageView? = null                        // 顶部数据视图回收站

    // 底部按钮容器，包含图标和文字
    private lateinit var btnPrint: ViewGroup                           // 打印按钮容器
    private lateinit var AdImage: android.view.View                   // 广告图片视图

    private lateinit var btnComment: ViewGroup                           // 广告容器
    private lateinit var btnEmail: ViewGroup                           // 邮件按钮容器
    private  lateinit var btnShare: ViewGroup
    private lateinit var btnSave: ViewGroup                               // 保存按钮容器
    private lateinit var btnRename: ViewGroup

    // 用于标记是否需要挂起加载
    private var shouldDeferLoading = false

    /**
     * Constant true, returned by shouldShareAsText.
     */
    private val supportsShare = true

    // 基础名称
    private val fileBaseName = newOcrWordTitle()

    // 数据容器，名称变化时同步到标题
    private val currentNameData = MutableLiveData<String>().apply {
        // The observer is tied to the fragment's lifecycle, so LiveData delivers values only once
        // the fragment is started. That is after onViewCreated has bound mCurrentName, which lets
        // onCreate set the name early.
        observe(this@HistoryItemFragment) { mCurrentName.text = it }
    }
    private lateinit var mCurrentName: TextView

    // 添加页面弹窗：拍照或从相册选择
    val addPageDialog: DialogHelper.MultiBtnBottomDialog<Any>? by lazy {
        // Lazy, so the context is read on first access; if the fragment is detached then, the
        // property stays null for good.
        val ctx = context ?: return@lazy null
        DialogHelper.MultiBtnBottomDialog<Any>(
            ctx, R.string.edit_add_page,
            DialogHelper.ButtonItem<Any>(R.string.edit_take_another_photo, R.drawable.icon_system_camera_black) { _, _, dialog ->
                dialog?.dismiss()
                // Marks that the next back press from this screen should open HistoryFragment
                // instead of posting "change".
                returnToHistory = true
                ensureBackStackEntry()
                AppViewModel.getLiveData<String>("ssdke_xnnue").value = "popBackStack"
                // Order matters: a PdfDocumentFile gives 1 whatever its category; otherwise the
                // first substring match wins. "Business Card" gives 4, a category containing both
                // words gives 0, and no category gives 3.
                val type = if (currentPdf is PdfDocumentFile) {
                    1
                } else if (currentPdf?.category?.contains("Whiteboard") == true) {
                    0
                } else if (currentPdf?.category?.contains("Card") == true) {
                    4
                } else {
                    3
                }
                AppViewModel.getLiveData<Int>("sytcqeqw").value = type
            },
            DialogHelper.ButtonItem<Any>(R.string.edit_select_from_photos, R.drawable.icon_system_album_black) { _, _, dialog ->
                dialog?.dismiss()
                // Mode 2 opens the multi-select gallery; every other mode opens the single form.
                // Both pass 1, which onActivityResult matches as the request code.
                if (CaptureFragment.captureMode == 2) {
                    GalleryActivity.openMulti(activity, 1, 1, 0)
                } else {
                    GalleryActivity.open(activity, 1)
                }
            }
        )
    }

    // 顶部布局
    private var cl_rename: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 for an absent key, so itemId stays -1 only when arguments
            // themselves are null.
            itemId = it.getLong("id_asiudauisf")
            val name = it.getString("name_asiudauisf")
            currentNameData.value = name
        }

        // Finds the first page whose path equals the posted item's path. With three pages and a
        // match, only that page is passed to updateItems. With one page or fewer it calls
        // deleteAll instead, and with no match it does nothing.
        AppViewModel.getLiveData<PageItem?>("huiqhweuiqweasd").observe(this@HistoryItemFragment) { pageItem ->
            if (pageItem == null)
                return@observe

            val adapterItems = historyViewModel.items.toMutableList()
            var targetItem: PageItem? = null

            for (item in adapterItems) {
                if (item.path == pageItem.path) {
                    targetItem = item
                    break
                }
            }

            if (targetItem != null) {
                if (adapterItems.size <= 1) {
                    deleteAll()
                } else {
                    historyViewModel.updateItems(listOf(targetItem))
                }
            }
        }
    }


    /**
     * Passes null to updateItems, keeps a back-stack entry, then posts "updateData" on the shared
     * key after 200 ms through EventBus.
     */
    fun deleteAll() {
        historyViewModel.updateItems(null)
        ensureBackStackEntry()
        EventBus.dispatch(DelayedTask(200L) {
            AppViewModel.getLiveData<String>("sldfje_xnnue").value = "updateData"
        })
    }

    /**
     * With base "X", the title is "X.docx" and the path is "X.txt".
     */
    override fun getFileTitle() = fileBaseName + ".docx"

    override fun getFilePath() = fileBaseName + ".txt"

    override fun shouldShareAsText() = supportsShare

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_history_item, container, false)
    }

    override fun getDocument() = currentPdf


    /**
     * Shares the document file through PdfOperationHelper. When deferred, it shares the rebuilt
     * file from the callback and clears the flag. Otherwise it shares the current file, or does
     * nothing if none is loaded.
     */
    override fun refreshContent() {
        val ctx = context ?: return

        fun shareFileWithPath(filePath: String?) {
            PdfOperationHelper.shareFile(ctx, filePath)
        }

        if (shouldDeferLoading) {
            mLoadingView.stop()
            withLoadedPdf { pdf ->
                currentPdf = pdf
                shouldDeferLoading = false
                mLoadingView.stop()
                shareFileWithPath(pdf.filePath)
            }
        } else {
            currentPdf?.let { shareFileWithPath(it.filePath) }
        }
    }

    override fun exportText() {
        // Delegates straight to the base class shareText.
        shareText()
    }

    /**
     * Page names and page paths are read on the caller's thread, while image paths and generation
     * run in a lifecycleScope coroutine. If currentPdf is null, the callback never runs; a
     * cancelled scope also skips it.
     */
    private fun withLoadedPdf(callback: (DocumentInfo) -> Unit) {
        currentPdf?.let {
            val pageNames = PdfRepository.getPageNames(it)
            currentPdf?.let {
                val pagePaths = PdfRepository.getPagePaths(it)
                lifecycleScope.launch {
                    val pdf = currentPdf
                    var paths: List<String>? = null
                    if (pdf != null) {
                        paths = PdfRepository.getImagePaths(pdf)
                    }

                    // Falls back to id -1, empty OCR text and type 0 when currentPdf has become
                    // null by the time the coroutine reads it.
                    val id = pdf?.id ?: -1L
                    val ocrText = pdf?.ocrText ?: ""
                    // The visible title, not pdf.name, names the generated file, so a rename shown
                    // on screen carries into it.
                    val fileName = mCurrentName.text.toString()

                    val config = PdfManager.Config(pageNames, pagePaths, paths).apply {
                        type = pdf?.type ?: 0
                    }

                    val loadedPdf = PdfManager.generatePdf(id, ocrText, fileName, config)
                    callback(loadedPdf)
                }
            }

        }

    }

    override fun getOcrText(): String {
        // PdfManager.defaultText stands in when no document is loaded or its OCR text is null.
        return currentPdf?.ocrText ?: PdfManager.defaultText
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK and data is handled. The picked images always take
        // the fromSignature branch of jumpToEditFragment.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val imagesList = data.getStringArrayListExtra("ofkjoirjio_awuh")
            jumpToEditFragment(fromDb = true, fromSignature = true, imagesList = imagesList)
        }
    }

    /**
     * Shares every page file at once; with zero pages or no document nothing is shared.
     */
    override fun saveDocument() {
        val ctx = context ?: return
        currentPdf?.let {
            val pagePaths = PdfRepository.getPagePaths(it)
            if (pagePaths.isNotEmpty()) {
                PdfOperationHelper.shareFiles(ctx, *pagePaths.toTypedArray())
            }
        }
    }

    /**
     * Collects each page's image path and saves them to the album, then posts the success or
     * failure string through EventBus with zero delay. Nothing happens when the document or its
     * pages list is null.
     */
    override fun onFreeAction() {
        currentPdf?.pages?.let { pageItems ->
            val imagePaths = pageItems.map { it.path }
            // Falls back to the application context when the fragment is detached; the !! throws
            // if that holder is empty too.
            val ctx = context ?: AppContextHolder.appContext!!
            if (PdfOperationHelper.saveImagesToAlbum(ctx, imagePaths)) {
                val text = ResourceUtils.getString(R.string.photo_success_save_to_album)
                val appContext = AppContextHolder.appContext
                EventBus.dispatch(DelayedTask(0L, 1, MultiCallback.newRunnable(appContext, appContext, text)))
            } else {
                val text = ResourceUtils.getString(R.string.photo_unsuccess_save_to_album)
                val appContext = AppContextHolder.appContext
                EventBus.dispatch(DelayedTask(0L, 1, MultiCallback.newRunnable(appContext, appContext, text)))
            }
        }
    }

    //监听用户点击
    override fun onClick(v: View?) {
        // Each branch except delete, back and rename logs its own list_button_click event after
        // acting, whether or not the action ran.
        when (v?.id) {
            R.id.ll_share -> {
                // Only type 1 opens OCRWordReadFragment, and then only if the document is a
                // PdfDocumentFile. Its ocrPath is passed under the argument key.
                if (currentPdf?.type != 1) {
                    dismissShareDialog()
                } else {
                    val doc = currentPdf as? PdfDocumentFile
                    if (doc != null) {
                        val filePath = doc.ocrPath
                        requireActivity().addFragment(OCRWordReadFragment().apply {
                            arguments = Bundle().apply { putString("klnsfdnbzks_jjz", filePath) }
                        })
                    }
                }
                EventTracker.track("list_button_click", "action", "list_share_button_click")
            }

            R.id.iv_delete -> setSelectionMode(true)
            R.id.ll_email -> {
                val ctx = context
                if (ctx != null) {
                    // The loading view is shown before the rebuild and stopped in the callback,
                    // before the email is composed.
                    if (shouldDeferLoading) {
                        mLoadingView.visibility = View.VISIBLE
                        mLoadingView.startAnim()
                        withLoadedPdf { pdf ->
                            currentPdf = pdf
                            shouldDeferLoading = false
                            mLoadingView.stop()
                            PdfOperationHelper.sendEmail(ctx, pdf.filePath)
                        }
                    } else {
                        currentPdf?.let { PdfOperationHelper.sendEmail(ctx, it.filePath) }
                    }
                }
                EventTracker.track("list_button_click", "action", "list_email_button_click")
            }

            R.id.ll_save -> {
                onFreeAction()
                EventTracker.track("list_button_click", "action", "list_save_to_album_button_click")
            }

            R.id.ll_comment -> {
                currentPdf?.let {
                    val market_entrance = "list_entrance_goto_gp"
                    PdfOperationHelper.jumpToStore(it, entrance = market_entrance)
                    // The flag is raised only while the reader package is missing, so onResume can
                    // detect an install made from the store.
                    if (!AppInstallChecker.isInstalled(AppContextHolder.appContext!!, "pdf.document.reader")) {
                        jumpToStore = true
                    }
                }
                EventTracker.track("list_button_click", "action", "list_comment_button_click")
            }

            // Inside selection mode, back only leaves it; the screen itself stays.
            R.id.history_item_back -> {
                if (selectionMode){
                    setSelectionMode(false)
                }else{
                    ensureBackStackEntry()
                    // The flag is cleared after use, so only the first back after a camera
                    // add-page opens HistoryFragment.
                    if (returnToHistory) {
                        requireActivity().showFragment(HistoryFragment::class.java, null, true)
                        returnToHistory = false
                    }else{
                        AppViewModel.getLiveData<String>("sldfje_xnnue").value = "change"
                    }
                }


            }

            R.id.ll_print -> {
                val ctx = context
                if (ctx != null) {
                    // Same deferred rebuild as email. The print job is named "Print" and sends the
                    // file through PdfPrintAdapter.
                    if (shouldDeferLoading) {
                        mLoadingView.visibility = View.VISIBLE
                        mLoadingView.startAnim()
                        withLoadedPdf { pdf ->
                            currentPdf = pdf
                            shouldDeferLoading = false
                            mLoadingView.stop()
                            val fileName = pdf.name
                            val filePath = pdf.filePath
                            // The safe cast plus ?.print means a missing print service skips
                            // printing silently.
                            val printManager = ctx.getSystemService(Context.PRINT_SERVICE) as? PrintManager
                            val printAdapter = PdfOperationHelper.PdfPrintAdapter(fileName, filePath)
                            printManager?.print("Print", printAdapter, null)
                        }
                    } else {
                        currentPdf?.let {
                            val fileName = it.name
                            val filePath = it.filePath
                            val printManager = ctx.getSystemService(Context.PRINT_SERVICE) as? PrintManager
                            val printAdapter = PdfOperationHelper.PdfPrintAdapter(fileName, filePath)
                            printManager?.print("Print", printAdapter, null)
                        }
                    }
                }
                EventTracker.track("list_button_click", "action", "list_print_button_click")
            }

            R.id.btn_delete -> {
                // 全选时删除全部
                shouldDeferLoading = true

                if (selectAllCb?.isChecked == true) {
                    deleteAll()
                } else {
                    // 收集被选中的文档项并删除
                    val list = historyAdapter.items
                    val temp = ArrayList<HistoryItem<*>>()
                    // Only DocumentItem entries whose selected is exactly true are kept; a null
                    // selected counts as not chosen.
                    for (i in list) {
                        if (i.selected == true && i is DocumentItem) {
                            temp.add(i)
                        }
                    }
                    historyViewModel.updateItems(temp)
                }
                // Leaving selection mode also triggers updateData(true) so the add-page tile
                // returns.
                setSelectionMode(false)
            }

            R.id.cl_rename -> {
                val ctx = context ?: return
                // The dialog opens only when a name is known; the title updates at once through
                // currentNameData.
                currentNameData.value?.let { name ->
                    RenameDialog(ctx, name) { inputView, _ ->
                        val newName = inputView.text.toString()
                        inputView.setText(newName, TextView.BufferType.EDITABLE)
                        currentNameData.value = newName
                        // The in-memory name and the database row are updated on an IO coroutine
                        // outside the fragment lifecycle. If no document has loaded yet, neither
                        // changes and only the title does.
                        GlobalScope.launch(Dispatchers.IO) {
                            currentPdf?.let { pdfDoc -> 
                                pdfDoc.name = newName
                                AppDatabase.INSTANCE.fileSysDao().updateName(pdfDoc.id, newName)
                            }
                        }
                    }.show()
                }
            }
        }
    }


    /**
     * A store jump followed by a detected install logs download_success. The flag is reset either
     * way, and the page data is refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (jumpToStore) {
            val ctx = AppContextHolder.appContext!!
            if (AppInstallChecker.isInstalled(ctx, "pdf.document.reader")) {
                EventTracker.track("jump_to_reader_entrance", "download_success", "list_entrance")
            }
        }
        jumpToStore = false

        EventTracker.track("jump_to_reader_entrance", "type", "list_entrance_show")
        historyViewModel.updateData(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mIvSettings and ivDeleteTop resolve the same R.id.iv_delete view: one carries the click
        // listener, the other is hidden in selection mode.
        mIvSettings = view.findViewById(R.id.iv_delete)
        mIvClose = view.findViewById(R.id.history_item_back)
        mRecyclerView = view.findViewById(R.id.history_item_recyclerview)
        rlBottom = view.findViewById(R.id.rl_bottom_toolbar)
        cl_rename = view.findViewById(R.id.cl_rename)
        ivDeleteTop = view.findViewById(R.id.iv_delete)
        mCurrentName = view.findViewById(R.id.item_name)

        // 获取底部按钮容器
        btnRename = view.findViewById(R.id.cl_rename)
        btnComment = view.findViewById(R.id.ll_comment)
        btnEmail = view.findViewById(R.id.ll_email)
        btnShare = view.findViewById(R.id.ll_share)
        btnSave = view.findViewById(R.id.ll_save)
        btnPrint = view.findViewById(R.id.ll_print)
        AdImage = view.findViewById(R.id.image_ad)


        // The ad image shows only while the reader package is not installed; the check runs once
        // per view creation.
        val ctx = AppContextHolder.appContext!!
        // 判断阅读器是否安装
        AdImage.visibility = if (!AppInstallChecker.isInstalled(ctx, "pdf.document.reader")) View.VISIBLE else View.GONE


        selectAllCb = view.findViewById(R.id.cb_select_all)
        mBottomDelete = view.findViewById(R.id.btn_delete)
        mLoadingView = view.findViewById(R.id.loading_view)

        // 全选/取消全选
        selectAllCb?.setOnClickListener {
            // Select-all is the only control in this class that enables the delete button, and
            // only while checked.
            val checked = selectAllCb?.isChecked == true
            selectAllCb?.isSelected = checked
            historyAdapter.updateSelectable(checked)
            mBottomDelete.isEnabled = checked
        }

        // 配置 RecyclerView（网格）
        mRecyclerView.addItemDecoration(SpacingDecoration(DeviceUtils.dpToPx(10f), DeviceUtils.dpToPx(50f)))
        mRecyclerView.setClickable(false)
        mRecyclerView.setClipToPadding(false)
        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        mRecyclerView.setVerticalScrollBarEnabled(true)
        val gridCtx = context ?: AppContextHolder.appContext!!
        historyAdapter = HistoryAdapter(gridCtx, this)
        // Two columns; the adapter gets the fragment's context, or the application context when
        // that is null.
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mRecyclerView.adapter = historyAdapter
        // BillingFragment is built around this fragment and set as the adapter's listener.
        historyAdapter.listener = BillingFragment(this)

        // ViewModel
        historyViewModel = ViewModelProviderHelper.provide(this, HistoryViewModel::class.java, null)
        // The id must reach the view model before updateData runs from setSelectionMode or
        // onResume.
        historyViewModel.itemId = itemId

        // Each emission replaces the whole adapter list. Two pages outside selection mode show as
        // three tiles, the last being AddItem.
        historyViewModel.dataLiveData.observe(viewLifecycleOwner) { data ->
                val items = ArrayList(data)
                val adapterItems = historyViewModel.items.toMutableList()
                val verySize = adapterItems.size

                if (!selectionMode) {
                    // The add-page tile is appended to a copy of the emitted list, so a list
                    // delivered again gets it once, and only outside selection mode, so it never
                    // appears while items are being selected.
                    items.add(AddItem(PageItem()))
                }

                // notifyDataSetChanged rebinds everything, since no diffing is done.
                historyAdapter.items = items
                historyAdapter.notifyDataSetChanged()

        }
        // Called only after historyAdapter and historyViewModel exist, because it touches both
        // lateinit fields.
        setSelectionMode(false)


        // 绑定事件
        val allViews = listOf(
            mIvSettings, mBottomDelete, mIvClose, btnRename,
            btnEmail, btnShare, btnSave,
            btnPrint, btnComment
        )
        // All nine views route to onClick; checkbox clicks are handled separately above.
        allViews.forEach { it.setOnClickListener(this) }

        // 文件名变更
        AppViewModel.getLiveData<String>("sdlfjoe_xnnue").observe(viewLifecycleOwner) { newName ->
            currentNameData.value = newName
            // A name posted on the shared key updates the title and reloads the page data.
            historyViewModel.updateData(false)
        }

        // Load errors are swallowed by an empty onError, leaving currentPdf null and the document
        // actions idle.
        if (itemId != -1L) {
            lifecycleScope.launchSafely(onError = {}) {
                val loaded = currentPdf.let {
                    PdfDataHelper.loadPdf(itemId)

                }
                currentPdf = loaded

                // For a PdfDocumentFile, the album button label switches to the OCR wording.
                if (loaded is PdfDocumentFile) {
                    view.findViewById<TextView>(R.id.tv_to_album).text = ResourceUtils.getString(R.string.ocr_history_to_album)
                }
            }
        }
    }

    /**
     * Every call clears select-all, turns selection off in the adapter and disables the delete
     * button with its inactive color. Entering selection mode therefore always starts with nothing
     * chosen.
     */
    fun setSelectionMode(state: Boolean) {
        selectionMode = state
        selectAllCb?.isChecked = false
        selectAllCb?.isSelected = false
        historyAdapter.updateSelectable(false)
        mBottomDelete.isEnabled = false
        mBottomDelete.setTextColor(ResourceUtils.getColor(R.color.list_not_del_color))

        // The bottom toolbar and the rename header with its delete icon are shown in turn, never
        // together.
        rlBottom?.visibility = if (state) View.VISIBLE else View.GONE
        cl_rename?.visibility = if (state) View.GONE else View.VISIBLE
        ivDeleteTop?.visibility = if (state) View.GONE else View.VISIBLE
        // 进入/退出选择模式时切换按钮显示
        historyAdapter.selectionMode = state
        historyAdapter.notifyDataSetChanged()

        // 选择模式改变后重新拉取数据，填充或隐藏 AddItem
        historyViewModel.updateData(true)

    }

    // 被挂起刷新时的拦截
    override fun withDocumentText(callback: (String) -> Unit) {
        // Deferred: the rebuilt document's text goes to the callback asynchronously. Otherwise the
        // base class supplies the text.
        if (shouldDeferLoading) {
            withLoadedPdf { pdf ->
                currentPdf = pdf
                shouldDeferLoading = false
                callback(PdfRepository.getDocumentText(pdf))
            }
        } else {
            super.withDocumentText(callback)
        }
    }



    /**
     * The back flag lives in the companion object, so it outlives any one instance; the id and the
     * loaded document are each screen's own.
     */
    companion object {
        /**
         * Shared across instances: the add-page camera button sets it, and the back button reads
         * and clears it.
         */
        var returnToHistory = false

        /**
         * The keys must match the ones onCreate reads, or the id falls back to 0 and the name to
         * null.
         */
        fun newInstance(id: Long, itemName: String): HistoryItemFragment {
            val args = Bundle().apply {
                putLong("id_asiudauisf", id)
                putString("name_asiudauisf", itemName)
            }
            return HistoryItemFragment().apply { arguments = args }
        }
    }



    /**
     * Does nothing when itemId is -1. Otherwise it reloads the document from the database, then
     * opens an edit screen on the main thread.
     */
    private fun jumpToEditFragment(index: Int = 0, fromDb: Boolean = false, fromSignature: Boolean = false, imagesList: ArrayList<String>? = null) {
        if (itemId != -1L) {
            lifecycleScope.launch {
                 val loaded = currentPdf.let {
                    PdfDataHelper.loadPdf(itemId)
                }
                currentPdf = loaded

                // launchSafely with an empty onError drops any failure here, so no edit screen
                // opens.
                lifecycleScope.launchSafely(Dispatchers.Main, onError = {}) {
                    if (fromSignature) {
                        // Without images there is nothing to add, and no edit screen is opened.
                        if (imagesList == null) {
                            return@launchSafely
                        }

                        // The picked images and the page-type number are posted before the
                        // EditFragment is added.
                        AppViewModel.getLiveData<ArrayList<String>>("imvbikenw_efnib").value = imagesList

                        val type = if (currentPdf is PdfDocumentFile) {
                            1
                        } else if (currentPdf?.category?.contains("Whiteboard") == true) {
                            0
                        } else if (currentPdf?.category?.contains("Card") == true) {
                            4
                        } else {
                            3
                        }
                        AppViewModel.getLiveData<Int>("sytcqeqw").value = type

                        // With no document, id -1 and empty OCR text go to EditFragment, along
                        // with the title shown on screen.
                        val fragmentID = currentPdf.let { it?.id } ?: -1L
                        val fragmentOcr = currentPdf.let { it?.ocrText } ?: ""
                        val fragmentName = mCurrentName.text.toString()
                        val fragment = EditFragment.newInstance(index, fragmentID, fragmentOcr, fragmentName, fromDb)

                        requireActivity().addFragment(fragment)
                    } else {
                        // This branch needs a loaded document and opens OCRHistoryItemEditFragment
                        // with its type and id.
                        val loaded = currentPdf ?: return@launchSafely
                        val currentId = loaded.id
                        val docType = loaded.type
                        requireActivity().addFragment(
                            OCRHistoryItemEditFragment.newInstance(index, docType, currentId)
                        )
                    }
                }
            }
        }
    }

}
