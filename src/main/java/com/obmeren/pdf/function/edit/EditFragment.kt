/*
 * Runs the page editor for a scanned document. A ViewPager2 shows the EditBean list, and every
 * bottom-bar button goes through onClick to crop, filter, rotate, delete, reorder, sign, add pages
 * or save. Crop, filter, signature and delete results come back as LiveData values on
 * AnalyticsTracker's flagStore. The handlers apply each result to the page at currentPage, in
 * editBeans and pageResultMap, and then tell the adapter which item changed. Saving runs save,
 * checkPremiumFeatures, onPremiumCheckPassed and then saveImpl, which draws the signatures in on
 * IO, builds three parallel path lists and passes them to PdfManager.savePdf. In OCR capture mode
 * the save button instead hands a snapshot of the pages to recognition.
 */
package com.obmeren.pdf.function.edit

import unnamed.PrefsHelper
import unnamed.SaveDialogInit
import unnamed.EditFragmentLambda
import unnamed.SaveSuccessDialog
import unnamed.RecorderDialogFragment
import unnamed.SharedPrefsManager
import unnamed.DateFormatter
import unnamed.ToastEvent
import androidx.viewbinding.ViewBindings
import unnamed.ResourceUtils
import unnamed.AppContextHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obmeren.pdf.ui.addFragment
import com.obmeren.pdf.function.crop.CropFragment
import com.obmeren.pdf.function.filter.FilterFragment
import com.obmeren.pdf.function.sign.CropSignFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.android.absbase.ui.widget.RippleImageView
import com.android.absbase.ui.widget.RippleTextView
import com.obmeren.pdf.bean.EditBean
import com.obmeren.pdf.bean.SignBean
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.BaseShareFragment
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.widget.LoadingView2
import com.obmeren.pdf.ui.widget.OCRLanguageView
import com.obmeren.pdf.utils.DialogHelper
import com.obmeren.pdf.utils.WordLoadingDialog
import com.obmeren.pdf.utils.launchWithCatch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AnalyticsLogger as Analytics
import unnamed.BitmapCache
import unnamed.ClickThrottle
import unnamed.FragmentEditBinding
import unnamed.AnalyticsTracker
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.EditFragmentResultHandler
import unnamed.CropResult
import unnamed.FilterBean
import unnamed.FilterResCache
import unnamed.FilterCacheKey
import unnamed.GuideTipDialog
import unnamed.ImageFilters
import unnamed.EditAddPageAction
import unnamed.saveBitmapToDefaultDir
import unnamed.launchImagePicker
import unnamed.UsageRecord
import unnamed.newScanTitle

/**
 * 图片编辑页
 *
 * The pages come in as a list of image paths on the "imvbikenw_efnib" flag (the capture screen or
 * a history document posts it); each page is shown with the document filter applied, and can be
 * rotated, deleted, and saved as a PDF, or in OCR mode handed on to recognition.
 *
 * The crop and filter pages are opened with the page shown and their results come back to it: a
 * new crop keeps the page's filter, and a filter applied to all goes to every page.
 * Not reached from here: the banner and save interstitial (NativeAdWrapper stays out of the
 * build, InterstitialAdHolder exists nowhere), the other guide dialogs and the OCR language
 * picker's list, whose classes exist nowhere; the save-success dialog's buttons work, but the
 * result page they would open after it (SaveResultFragment) exists nowhere.
 */
class EditFragment : BaseShareFragment(), View.OnClickListener {
    /**
     * 底部按钮
     */
    lateinit var editBtnLayout2: ViewGroup
    /**
     * Second-row counterparts of the crop and filter buttons, inside editBtnLayout2. For crop,
     * filter, rotate and delete, both rows call the same handler in onClick and differ only in the
     * analytics label they log.
     */
    lateinit var btnFilter2: View
    lateinit var btnCrop2: View
    /**
     * Set only at the end of a successful saveImpl and returned as pdfDocument to the base class.
     * Until the first save it is null, so both share methods return early.
     */
    var pdfInfo: PdfDocument? = null
    /**
     * Built on first access. In this class that happens only in onViewCreated, in OCR mode, while
     * the guide preference flag is still false.
     */
    val guideDialog: android.app.Dialog? by lazy { EditFragmentLambda(this, 1).invoke() as android.app.Dialog? }

    /**
     * Lazy, so the dialog is created by the first successful save that reaches the else branch.
     * Saves made with changeBottomTab set never create it.
     */
    val saveDialog: SaveSuccessDialog? by lazy(SaveDialogInit(this, 0))
    /**
     * The type is not stated here. onClick casts the value to MultiBtnBottomDialog and shows
     * nothing if the cast fails.
     */
    val addPageDialog by lazy(EditAddPageAction(this, 1))
    lateinit var btnRotate2: View
    lateinit var btnSign: View
    /**
     * Assigned in onViewCreated. The crop and filter observers registered in onCreate call
     * notifyItemChanged on it, so they need their results to arrive after the view exists.
     */
    lateinit var imageAdapter: EditImageAdapter
    lateinit var pageInfoTextView: TextView
    lateinit var btnDel2: View
    lateinit var btnSave: View
    lateinit var btnBack: View

    /**
     * 操作历史记录UI 添加页面进入
     */
    var historyItemAddPage = false
    /**
     * Looked up by id next to the binding. The click and page code in this class never reads it
     * again.
     */
    lateinit var cover: View
    /**
     * The same view as binding.imageContainer, since both look up R.id.image_container. The
     * page-change callback is registered through this reference, while adapter and setCurrentItem
     * calls go through the binding.
     */
    lateinit var viewPager2: ViewPager2

    /**
     * 某一页正在旋转时不再响应旋转
     */
    var isRotating = false
    /**
     * Read from the bundle in onCreate. Only a value above 0 moves the pager, because a new pager
     * already starts at item 0.
     */
    var initialPage = 0
    lateinit var btnCrop: View
    lateinit var btnFilter: View

    /**
     * 默认的底部按钮
     */
    lateinit var editBtnLayout: ViewGroup
    /**
     * The reorder button. It is hidden when there is one page or none, and this is rechecked in
     * onResume and after each delete.
     */
    lateinit var btnRecorder: View
    lateinit var btnDel: View

    /**
     * 为 true 时显示 editBtnLayout2
     */
    var changeBottomTab = false
    lateinit var btnAdd: View
    lateinit var rootView: View
    lateinit var loadingView: LottieAnimationView
    lateinit var btnRotate: View
    lateinit var btnPrevPage: View
    var pendingReaderCheck = false
    /**
     * The index of the page shown, kept in step by the pager callback. The result observers and
     * the delete dialog act on this index, and getOrNull turns an index past the end into a null
     * page, so that result changes nothing on screen.
     */
    var currentPage = 0
    /**
     * Built in onCreateView only after every required view has been found. updateSignViews and the
     * OCR setup read it, so they must run after onCreateView.
     */
    lateinit var binding: FragmentEditBinding
    lateinit var ocrLangViewModel: OCRLangViewModel
    var loadingView2: LoadingView2? = null
    lateinit var btnNextPage: View
    lateinit var loadingLayout: ViewGroup

    val multiPageEnabled = true

    /**
     * The pages in display order. Save, filter, crop, sign, reorder and recognition all start from
     * this one list. addNew switches to the main thread before adding to it.
     */
    @JvmField
    val editBeans = ArrayList<EditBean>()

    /**
     * 每页的滤镜结果，以 originalSrc 为键
     */
    val pageResultMap = LinkedHashMap<String?, Any?>()

    /**
     * The shared bitmap cache. refilter reads each page's crop bitmap from it by path.
     */
    val imageProcessor: BitmapCache = BitmapCache.INSTANCE

    /**
     * Registered with observeForever in onViewCreated, so no lifecycle removes it automatically.
     * onDestroyView removes it, and each new view registers it again.
     */
    val observer = BitmapsObserver(this)

    /**
     * Every task listed here is cancelled, with interruption allowed, when the view is destroyed.
     */
    val asyncTasks = ArrayList<AsyncTask<*, *, *>>()

    private val rotateThrottle = ClickThrottle(500)

    /**
     * id
     */
    var recordId: Long = -1L

    /**
     * 存储路径
     */
    var dirPath = ""

    /**
     * 显示的名字
     */
    var itemName = newScanTitle()

    /**
     * 文件名
     */
    var pdfFileName = ""

    var isFirstEntry = true

    /** Asks before leaving: the pages taken are dropped. */
    val backDialog: DialogHelper.DeleteConfirmDialog? by lazy {
        // Returns null when first read without a context. Kotlin's lazy stores that null too, so
        // later reads keep returning null.
        val context = context ?: return@lazy null
        DialogHelper.DeleteConfirmDialog(context).apply {
            deleteTitle = ResourceUtils.getString(R.string.capture_fragment_delete_all_photo_dialog_title)
            deleteDetail = ResourceUtils.getString(R.string.capture_fragment_delete_all_photo_dialog_desc)
            cancelText = ResourceUtils.getString(R.string.capture_fragment_delete_all_photo_dialog_no)
            deleteText = ResourceUtils.getString(R.string.capture_fragment_delete_all_photo_dialog_yes)
            // Confirming only closes the editor through ensureBackStackEntry. No page or file is
            // removed here.
            onDialogReady = { ensureBackStackEntry() }
        }
    }

    /** Asks before deleting the page shown. */
    val deleteDialog: DialogHelper.DeleteConfirmDialog? by lazy {
        // The same null caching as backDialog applies when this is first read while detached.
        val context = context ?: return@lazy null
        DialogHelper.DeleteConfirmDialog(context).apply {
            // The page removed is whichever is current when the user confirms, not the one shown
            // when the dialog opened.
            onDialogReady = { deleteCurrentPage() }
        }
    }

    /** The sign sheet: a handwritten signature, or one picked from the album and cropped (request 10086). */
    val signDialog: DialogHelper.MultiBtnBottomDialog<Any>? by lazy {
        // Both a context and an activity are needed. If either is missing, null is stored for the
        // life of the fragment.
        val context = context ?: return@lazy null
        val activity = activity ?: return@lazy null
        DialogHelper.MultiBtnBottomDialog<Any>(
            context,
            R.string.edit_sign_dialog_title,
            DialogHelper.MutilBottomBtn(R.string.edit_sign_signature, R.drawable.icon_system_quill_black, SignDialogClickCallback(this, activity, context)),
            DialogHelper.MutilBottomBtn(R.string.edit_sign_album, R.drawable.icon_system_album_black) { _, _, dialog ->
                dialog.dismiss()
                launchImagePicker(activity)
                // Logged after the picker is launched. The picked image returns through
                // onActivityResult under request 10086.
                Analytics.log("signature_function", "click", "edit_sign_dialog_choose_album_click")
            }
        )
    }

    /**
     * Registered in the constructor with the fragment as lifecycle owner, so it can close the
     * editor from creation onward, even before a view exists. Any value posted on this key
     * triggers the close.
     */
    init {
        AnalyticsTracker.Instances.flagStore.getLiveData("needtocloseeditfragment")
            .observe(this) { ensureBackStackEntry() }
    }

    /**
     * Created on first use by toRecognize and reused for later recognitions.
     */
    val wordLoadingDialog: WordLoadingDialog by lazy { WordLoadingDialog() }

    /**
     * The page images (each page's pageSrc after signatures are drawn in). saveImpl appends to all
     * three lists in the same page order, so index i names the same page in each, and clears them
     * after a successful save.
     */
    @JvmField
    val savedPagePaths: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * The crop images, aligned by index with savedPagePaths.
     */
    @JvmField
    val editedPaths: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * The source images, aligned by index with the other two lists.
     */
    @JvmField
    val originalPaths: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    /**
     * Three request codes lead here: 10086 from the sign sheet's album pick, 1 for added pages,
     * and REQUEST_ADD_PAGE (2) from the add-page sheet. Each needs RESULT_OK and a non-null
     * Intent, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            // A result without a data URI opens nothing.
            val uri = data.data ?: return
            val fragment = CropSignFragment()
            fragment.arguments = Bundle().apply { putParcelable("iniw_sniwbiq", uri) }
            requireActivity().addFragment(fragment, addToBackStack = true)
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            /*
            添加页面
             */
            val paths = data.getStringArrayListExtra("ofkjoirjio_awuh") ?: ArrayList()
            // A missing extra becomes an empty list, which adds no page but still refreshes the
            // pager and the page label.
            addNew(paths)
        } else if (requestCode == REQUEST_ADD_PAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The add-page sheet's album choice: the picked pages are filtered and appended.
            val paths = data.getStringArrayListExtra("ofkjoirjio_awuh") ?: return
            // Unlike code 1, a missing extra returns here before anything is launched.
            lifecycleScope.launch(Dispatchers.IO) { addNewPages(paths) }
        }
    }

    /**
     * The filter name of each page, in the order of editBeans; a page with no filter result gets
     * "" so the indexes still line up with the pages.
     */
    fun collectSignPaths(): ArrayList<String> {
        // Sized to the page count up front. For example, three pages with only the second filtered
        // give "", its filter name, "".
        val arrayList = ArrayList<String>(editBeans.size)
        for (bean in editBeans) {
            arrayList.add((pageResultMap[bean.originalSrc] as? FilterBean)?.name ?: "")
        }
        return arrayList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments ?: savedInstanceState)?.run {
            initialPage = getInt("page_ard")
            // -1 marks a document that has no saved record yet. saveImpl logs the capture-mode
            // event only in that case.
            recordId = getLong("id_ard", -1L)
            getString("dirpath_ard")?.let { dirPath = it }
            // An absent name keeps the field default from newScanTitle(). onViewCreated then
            // copies any non-empty itemName into pdfFileName.
            getString("name_ard")?.let { itemName = it }
            changeBottomTab = getBoolean("changebottomtab_ard")
            // An absent or null value leaves pdfFileName empty, which makes onViewCreated choose a
            // name from the capture mode.
            getString("vikoonhmrio_btfn")?.let { pdfFileName = it }
            historyItemAddPage = getBoolean("historyitemaddpage_ard")
            arguments = null
        }

        val bus = AnalyticsTracker.Instances.flagStore
        // The filter screen hands back the filtered page and its filter, kept per page under its
        // original. Without a saved image the page goes back to its crop.
        bus.getLiveData("mpermnwe_dmnau").observe(this) {
            // The cast throws if any other type is posted on this key.
            val result = it as FilterResCache
            // With no page at currentPage, bean is null. The filter is then stored under the null
            // key and nothing on screen changes.
            val bean = editBeans.getOrNull(currentPage)
            pageResultMap[bean?.originalSrc] = result.filterBean
            bean?.displayDatas?.pageSrc = result.filterImg ?: bean?.cropSrc
            imageAdapter.notifyItemChanged(currentPage)
            // With "apply to all" (the filter comes back selected) the other pages get it too.
            val filter = result.filterBean
            if (filter != null && filter.selected) {
                // The identity check leaves out the current page, which already shows the returned
                // image. Each other page is refiltered from its own crop in a separate coroutine,
                // so pages may update in any order.
                editBeans.filter { page -> page !== bean }.forEach { page -> refilter(page, filter) }
            }
        }
        // The crop screen hands back the cropped page, which becomes the page's crop and is shown.
        bus.getLiveData("cufywenbier_scbbte").observe(this) {
            val result = it as CropResult
            val bean = editBeans.getOrNull(currentPage)
            // The new crop replaces both cropSrc and the image shown, so the page appears
            // unfiltered until refilter finishes, if it runs.
            bean?.cropSrc = result.cropDstOut
            bean?.displayDatas?.pageSrc = result.cropDstOut
            imageAdapter.notifyItemChanged(currentPage)
            // The page keeps its filter: it is applied to the new crop.
            val filter = pageResultMap[bean?.originalSrc] as? FilterBean
            if (bean != null && filter != null) refilter(bean, filter)
        }

        // Logged once per fragment creation, tagged with the capture mode that opened the editor.
        Analytics.logEvent("all_enter_edit", "action", CaptureFragment.captureMode.toString())
    }

    /**
     * Writes the same keys onCreate reads. currentPage is stored as the start page, so a recreated
     * pager reopens where it was.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page_ard", currentPage)
        outState.putLong("id_ard", recordId)
        outState.putString("dirpath_ard", dirPath)
        outState.putString("name_ard", itemName)
        outState.putBoolean("changebottomtab_ard", changeBottomTab)
        outState.putString("vikoonhmrio_btfn", pdfFileName)
        outState.putBoolean("historyitemaddpage_ard", historyItemAddPage)
    }

    /** Applies [filter] to the page's crop off the main thread, then shows it as the page, kept under the filter. */
    fun refilter(bean: EditBean, filter: FilterBean) {
        // The IO chain stops at the first null: no crop path, no cached bitmap, no filtered bitmap
        // or no saved file. In that case nothing changes.
        lifecycleScope.launch {
            val path = withContext(Dispatchers.IO) {
                bean.cropSrc?.let { imageProcessor.get(it) }?.let { ImageFilters.applyFilter(it, filter) }
                    ?.let { saveBitmapToDefaultDir(it, Bitmap.CompressFormat.JPEG) }
            } ?: return@launch
            // The map and the image shown are updated only after the file is written, so a failed
            // refilter leaves the page's earlier filter recorded.
            pageResultMap[bean.originalSrc] = filter
            bean.displayDatas?.pageSrc = path
            // The index is looked up after the work finishes, so a page reordered in the meantime
            // is still found. A page deleted in the meantime gives -1 from indexOf.
            imageAdapter.notifyItemChanged(editBeans.indexOf(bean))
        }
    }

    /**
     * Confirms that every view the layout needs is present before the binding is built. missingId
     * always holds the id of the lookup being tried, so the exception names the first one missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_edit, container, false)
        var missingId = R.id.banner_ad_content
        // return@run leaves only the run block and falls through to the throw below. Reaching
        // return layout is the only way out without an exception.
        run {
            ViewBindings.findChildViewById<View>(root, R.id.banner_ad_content) ?: return@run
            missingId = R.id.btn_add
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_add) ?: return@run
            missingId = R.id.btn_back
            ViewBindings.findChildViewById<RippleImageView>(root, R.id.btn_back) ?: return@run
            missingId = R.id.btn_crop
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_crop) ?: return@run
            missingId = R.id.btn_crop2
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_crop2) ?: return@run
            missingId = R.id.btn_del
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_del) ?: return@run
            missingId = R.id.btn_del2
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_del2) ?: return@run
            missingId = R.id.btn_filter
            val filter = ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_filter) ?: return@run
            missingId = R.id.btn_filter2
            val filter2 = ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_filter2) ?: return@run
            missingId = R.id.btn_next_page
            ViewBindings.findChildViewById<RippleImageView>(root, R.id.btn_next_page) ?: return@run
            missingId = R.id.btn_prev_page
            ViewBindings.findChildViewById<RippleImageView>(root, R.id.btn_prev_page) ?: return@run
            missingId = R.id.btn_recorder
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_recorder) ?: return@run
            missingId = R.id.btn_rotate
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_rotate) ?: return@run
            missingId = R.id.btn_rotate2
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_rotate2) ?: return@run
            missingId = R.id.btn_save
            val save = ViewBindings.findChildViewById<TextView>(root, R.id.btn_save) ?: return@run
            missingId = R.id.btn_sign
            ViewBindings.findChildViewById<RippleTextView>(root, R.id.btn_sign) ?: return@run
            missingId = R.id.cover
            val coverView = ViewBindings.findChildViewById<View>(root, R.id.cover) ?: return@run
            missingId = R.id.edit_btn_layout
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.edit_btn_layout) ?: return@run
            missingId = R.id.edit_btn_layout2
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.edit_btn_layout2) ?: return@run
            missingId = R.id.image_container
            val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.image_container) ?: return@run
            missingId = R.id.iv_crown
            val crown = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_crown) ?: return@run
            missingId = R.id.iv_crown_to_sign
            val crownToSign = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_crown_to_sign) ?: return@run
            missingId = R.id.iv_red_point
            val redPoint = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_red_point) ?: return@run
            missingId = R.id.loading_banner_ad_content
            ViewBindings.findChildViewById<View>(root, R.id.loading_banner_ad_content) ?: return@run
            missingId = R.id.loading_layout
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.loading_layout) ?: return@run
            missingId = R.id.loading_tips
            ViewBindings.findChildViewById<TextView>(root, R.id.loading_tips) ?: return@run
            missingId = R.id.loading_view
            ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.loading_view) ?: return@run
            missingId = R.id.ocr_language_mask_view
            val maskView = ViewBindings.findChildViewById<View>(root, R.id.ocr_language_mask_view) ?: return@run
            missingId = R.id.ocr_language_view
            val languageView = ViewBindings.findChildViewById<OCRLanguageView>(root, R.id.ocr_language_view) ?: return@run
            missingId = R.id.page_select_layout
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.page_select_layout) ?: return@run
            missingId = R.id.space_ic_sign
            ViewBindings.findChildViewById<Space>(root, R.id.space_ic_sign) ?: return@run
            missingId = R.id.text_page_info
            ViewBindings.findChildViewById<TextView>(root, R.id.text_page_info) ?: return@run
            missingId = R.id.top_bar_layout
            ViewBindings.findChildViewById<RelativeLayout>(root, R.id.top_bar_layout) ?: return@run
            missingId = R.id.tv_title
            val title = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) ?: return@run
            // The cast requires the layout's root to be a ConstraintLayout.
            val layout = root as ConstraintLayout
            // The binding keeps only twelve of the views found. The rest are checked for presence
            // here and looked up again by id in onViewCreated.
            binding = FragmentEditBinding(
                layout, filter, filter2, save, coverView, pager, crown,
                crownToSign, redPoint, maskView, languageView, title
            )
            return layout
        }
        // For example, if btn_sign is missing from the layout, missingId was last set to
        // R.id.btn_sign and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the observeForever in onViewCreated. Without this, the observer would stay
        // attached after the view is gone.
        AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").removeObserver(observer)
        for (task in asyncTasks) {
            task.cancel(true)
        }
    }

    override fun onResume() {
        super.onResume()
        pendingReaderCheck = false
        // When the stored use date is not today, today's date is stored and the batch, whiteboard
        // and card counters that saveImpl increments go back to 0.
        if (DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd") != UsageRecord.getDate()) {
            val date = DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd")
            SharedPrefsManager.castSp("PrefCommon").edit().putString("usedate_adna", date).apply()
            SharedPrefsManager.castSp("PrefCommon").edit().putInt("batchtakephototime_adna", 0).apply()
            SharedPrefsManager.castSp("PrefCommon").edit().putInt("whiteboardtakephototime_adna", 0).apply()
            SharedPrefsManager.castSp("PrefCommon").edit().putInt("cardtakephototime_adna", 0).apply()
        }
        refreshBannerVisibility(null)
        // The crown on the sign button shows only when the flag is on and paying is not allowed.
        // updateSignViews decides the same way.
        binding.ivCrownToSign.visibility =
            if (PrefsHelper.isFlagEnabled() && !Billing.isPayAllowed()) View.VISIBLE else View.GONE
        btnRecorder.visibility = if (editBeans.size <= 1) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun updatePageInfo() {
        // The shown index is capped at the page count. For example, with 3 pages and currentPage 5
        // the label reads "3 / 3". An empty list reads "1 / 1", because getLastPageIndex returns 0
        // for it.
        val index = currentPage + 1
        val lastIndex = getLastPageIndex() + 1
        val info = "${if (index > lastIndex) lastIndex else index} / ${getLastPageIndex() + 1}"
        pageInfoTextView.text = info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // These lookups repeat views already checked in onCreateView and store them in fields that
        // the rest of the class uses.
        cover = view.findViewById(R.id.cover)
        btnBack = view.findViewById(R.id.btn_back)
        btnSave = view.findViewById(R.id.btn_save)
        pageInfoTextView = view.findViewById(R.id.text_page_info)
        btnPrevPage = view.findViewById(R.id.btn_prev_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)

        editBtnLayout = view.findViewById(R.id.edit_btn_layout)
        btnAdd = view.findViewById(R.id.btn_add)
        btnRecorder = view.findViewById(R.id.btn_recorder)
        btnRotate = view.findViewById(R.id.btn_rotate)
        btnCrop = view.findViewById(R.id.btn_crop)
        btnFilter = view.findViewById(R.id.btn_filter)
        btnSign = view.findViewById(R.id.btn_sign)
        btnDel = view.findViewById(R.id.btn_del)

        editBtnLayout2 = view.findViewById(R.id.edit_btn_layout2)
        btnCrop2 = view.findViewById(R.id.btn_crop2)
        btnFilter2 = view.findViewById(R.id.btn_filter2)
        btnRotate2 = view.findViewById(R.id.btn_rotate2)
        btnDel2 = view.findViewById(R.id.btn_del2)
        // Only history add-page entry forces the second delete button on. Otherwise it keeps the
        // visibility set in the layout.
        if (historyItemAddPage) {
            btnDel2.visibility = View.VISIBLE
        }

        loadingLayout = view.findViewById(R.id.loading_layout)
        loadingView = view.findViewById(R.id.loading_view)
        viewPager2 = view.findViewById(R.id.image_container)
        // Not among the views checked in onCreateView, so the field may stay null.
        loadingView2 = view.findViewById(R.id.loading_view2)

        // Reads the binding, so it relies on onCreateView having built it.
        updateSignViews(this)

        // All fifteen buttons share this fragment as their listener and are told apart by id in
        // onClick.
        arrayOf(
            btnBack,
            btnSave,
            btnPrevPage,
            btnNextPage,
            btnAdd,
            btnRecorder,
            btnRotate,
            btnCrop,
            btnFilter,
            btnSign,
            btnDel,
            btnCrop2,
            btnFilter2,
            btnRotate2,
            btnDel2
        ).forEach {
            it.setOnClickListener(this)
        }

        // Only when no file name came in. Modes 0 and 4 get a prefix and a timestamp with dots in
        // place of colons, and every other mode gets newScanTitle().
        if (pdfFileName.isEmpty()) {
            when (CaptureFragment.captureMode) {
                0 -> {
                    var time = ""
                    try {
                        // Locale.US keeps the digits ASCII whatever the device locale is. If
                        // formatting throws, the name is left as the prefix and a trailing space.
                        time = SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(System.currentTimeMillis()))
                    } catch (e: Exception) {
                    }
                    pdfFileName = "Whiteboard $time"
                }

                4 -> {
                    var time = ""
                    try {
                        time = SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(System.currentTimeMillis()))
                    } catch (e: Exception) {
                    }
                    pdfFileName = "Card $time"
                }

                else -> {
                    pdfFileName = newScanTitle()
                }
            }
        }
        // The adapter gets the fragment's lifecycleScope and the live editBeans list.
        val adapter = EditImageAdapter(lifecycleScope)
        adapter.setData(editBeans)
        imageAdapter = adapter
        // The callback keeps currentPage and the page label in step with swipes and with
        // setCurrentItem calls.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                updatePageInfo()
            }
        })
        binding.imageContainer.adapter = imageAdapter
        val page = initialPage
        // Jumps without animation. currentPage is set directly because the callback may not fire
        // before other code reads it.
        if (page > 0) {
            currentPage = page
            binding.imageContainer.setCurrentItem(page, false)
        }
        // Runs after the naming above, so a non-empty itemName, which defaults to newScanTitle()
        // when no name argument is given, replaces the mode-based name.
        if (itemName != "") {
            pdfFileName = itemName
        }

        // Exactly one of the two button rows is visible. The exposure event is logged only for the
        // default row.
        if (changeBottomTab) {
            editBtnLayout.visibility = View.GONE
            editBtnLayout2.visibility = View.VISIBLE
        } else {
            editBtnLayout.visibility = View.VISIBLE
            editBtnLayout2.visibility = View.GONE
            Analytics.logEvent("signature_function", "exposure", "edit_bottom_exposure")
        }

        // OCR mode (1) relabels the title and save button and hides both filter buttons. The
        // language guide dialog is shown only the first time, after which a preference flag is set.
        if (CaptureFragment.captureMode == 1 && activity != null) {
            binding.tvTitle.text = getString(R.string.ocr_temporary_head_title)

            binding.btnSave.text = getString(R.string.ocr_temporary_save_text)

            arrayOf(binding.btnFilter, binding.btnFilter2).forEach {
                it.visibility = View.GONE
            }

            // Created only in OCR mode. Outside it, this lateinit field stays unset and reading it
            // would throw.
            ocrLangViewModel = OCRLangViewModel(requireActivity().application)
            // The result page's deleted index is this page's too (FragmentChangeObserver's first branch).
            AnalyticsTracker.Instances.flagStore.getLiveData("deletecurrentpage")
                .observe(viewLifecycleOwner) { currentPage = it as Int; deleteCurrentPage() }

            if (!SharedPrefsManager.castSp("PrefCommon").getBoolean("jskadkjs_dsnnjkn_sdf", false)) {
                guideDialog?.show()
                SharedPrefsManager.castSp("PrefCommon").edit().putBoolean("jskadkjs_dsnnjkn_sdf", true).apply()
            }
        }

        val bus = AnalyticsTracker.Instances.flagStore
        // Tied to no lifecycle. onDestroyView removes it.
        bus.getLiveData("imvbikenw_efnib").observeForever(observer)
        // A signature made on the signature pages is placed on the page shown, as a sticker.
        bus.getLiveData("dinvwubge_dnviwnb").observe(viewLifecycleOwner) { value ->
            val path = value as String?
            val bean = editBeans.getOrNull(currentPage)
            // A null or empty path, or no page at currentPage, changes nothing. Otherwise the
            // sticker is appended, and the count makes saveImpl log the signature-save event.
            if (!path.isNullOrEmpty() && bean != null) {
                bean.displayDatas?.stickers?.add(path)
                signatureCount++
                imageAdapter.notifyItemChanged(currentPage)
            }
        }
    }

    /**
     * For example, 4 pages give 3. 0 pages give 0, the same as one page, which is why
     * updatePageInfo shows "1 / 1" for an empty list.
     */
    fun getLastPageIndex(): Int {
        var size = editBeans.size
        if (size > 0) {
            size--
        } else {
            size = 0
        }
        return size
    }

    /**
     * Rebinds every page and refreshes the label. The base class can call it when content changes.
     */
    override fun refreshContent() {
        imageAdapter.notifyDataSetChanged()
        updatePageInfo()
    }

    /**
     * Delegates to refreshContent, so a reload does no more than a refresh.
     */
    override fun reloadContent() {
        refreshContent()
    }

    override val pdfDocument: PdfDocument?
        get() = pdfInfo

    override fun getFileName(): String = pdfFileName

    override fun getTitle(): String {
        // The export names come from pdfFileName. For example, "Scan" gives "Scan.txt" here and
        // "Scan.docx" below.
        return "$pdfFileName.txt"
    }

    override fun getDocumentName(): String {
        return "$pdfFileName.docx"
    }

    /**
     * Null once the view is gone, because view is null then.
     */
    override fun getBannerView(): View? = view?.findViewById(R.id.banner_ad_content)

    fun getPdfFolder(): String = PdfManager.pdfDir

    /** Saving first passes the premium checks of the capture modes (BaseShareFragment). */
    fun save() {
        checkPremiumFeatures()
    }

    /**
     * Called back by the base class once the premium checks pass. It is the only caller of
     * saveImpl in this class.
     */
    override fun onPremiumCheckPassed() {
        saveImpl()
    }

    fun saveImpl() {
        // The loading overlay goes up first. The success path lowers it, and the error handler is
        // given the fragment to do the same.
        setLoadingVisible(true)
        Analytics.logEvent("edit_button_click", "action", "edit_save_button_click")
        // The per-mode event is logged only for a document without a saved record.
        if (recordId == -1L) {
            Analytics.logEvent(
                "edit_button_click", "action",
                when (CaptureFragment.captureMode) {
                    0 -> "whiteboard_mode_edit_save_button_click"
                    1 -> "ocr_mode_edit_save_button_click"
                    2 -> "single_mode_edit_save_button_click"
                    3 -> "batch_mode_edit_save_button_click"
                    4 -> "card_mode_edit_save_button_click"
                    else -> "other_click"
                }
            )
        }

        // Errors anywhere in this block go to EditFragmentResultHandler (kind 0). In that case the
        // loading view is hidden and the path lists are cleared there.
        val onError = EditFragmentResultHandler(this, 0)
        lifecycleScope.launchWithCatch(onError = { onError.invoke(it) }) {
            val list = editBeans
            // The signatures placed on the pages are drawn into the page images first.
            withContext(Dispatchers.IO) { doSignSaveJob(list, false) }

            // Read before the lists are built, and passed unchanged to savePdf.
            val originConfig = originConfig()
            // When adding to a history document, its existing pages go first in all three lists.
            // For example, 2 old pages and 3 new ones give 5 entries in each list, with the old
            // ones first.
            if (historyItemAddPage) {
                originConfig?.let {
                    savedPagePaths.addAll(it.cropCachePaths.map { item -> item.path })
                    editedPaths.addAll(it.cropPaths.map { item -> item.path })
                    originalPaths.addAll(it.sourcePaths.map { item -> item.path })
                }
            }
            // collectSignTexts reads each page's pageSrc after the signature job above has run.
            savedPagePaths.addAll(collectSignTexts(list))
            // A missing crop or original becomes "", so all three lists stay as long as the page
            // list and indexes stay aligned.
            editedPaths.addAll(list.map { bean -> bean.cropSrc ?: "" })
            originalPaths.addAll(list.map { bean -> bean.originalSrc ?: "" })

            val info = PdfManager.savePdf(
                recordId,
                originConfig,
                PdfManager.PageImages(editedPaths, savedPagePaths, originalPaths, emptyList()),
                dirPath,
                pdfFileName
            )

            Analytics.logEvent("edit_save_success", "action", "edit_save_button_click")
            if (signatureCount > 0) {
                Analytics.logEvent("signature_function", "save", "edit_signature_save_success")
            }
            // Counts every page saved, including a history document's earlier ones. For example,
            // 12 pages log "11~20".
            val size = savedPagePaths.size
            Analytics.logEvent(
                "edit_save_success_page_numbers", "numbers",
                when (size) {
                    in 0..10 -> "0~10"
                    in 11..20 -> "11~20"
                    in 21..30 -> "21~30"
                    in 31..40 -> "31~40"
                    in 41..50 -> "41~50"
                    else -> ">50"
                }
            )

            // Increments the use counter of the mode that captured the pages. Mode 1 has no
            // branch, so OCR saves count nowhere.
            when (CaptureFragment.captureMode) {
                0 -> {
                    val count = SharedPrefsManager.castSp("PrefCommon").getInt("whiteboardtakephototime_adna", 0) + 1
                    SharedPrefsManager.castSp("PrefCommon").edit().putInt("whiteboardtakephototime_adna", count).apply()
                }

                2 -> {
                    val count = SharedPrefsManager.castSp("PrefCommon").getInt("singletakephototime_adna", 0) + 1
                    SharedPrefsManager.castSp("PrefCommon").edit().putInt("singletakephototime_adna", count).apply()
                }

                3 -> {
                    val count = SharedPrefsManager.castSp("PrefCommon").getInt("batchtakephototime_adna", 0) + 1
                    SharedPrefsManager.castSp("PrefCommon").edit().putInt("batchtakephototime_adna", count).apply()
                }

                4 -> {
                    val count = SharedPrefsManager.castSp("PrefCommon").getInt("cardtakephototime_adna", 0) + 1
                    SharedPrefsManager.castSp("PrefCommon").edit().putInt("cardtakephototime_adna", count).apply()
                }
            }

            // Stored before the dialog below reads pdfInfo for its title, and kept afterwards for
            // the share methods.
            pdfInfo = info

            val message = ResourceUtils.getString(R.string.edit_pdf_generate_success)
            val appContext = AppContextHolder.appContext
            EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, appContext, message, false)))
            setLoadingVisible(false)
            // The lists are fields that saveImpl appends to, so without clearing them a second
            // save would carry the first save's pages as well.
            savedPagePaths.clear()
            editedPaths.clear()
            originalPaths.clear()

            //名称变更
            if (pdfFileName != "") {
                // The new name is posted under two keys, and only when it is non-empty.
                AnalyticsTracker.Instances.flagStore.getLiveData("sdlfjoe_xnnue").value = pdfFileName
                AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").value = pdfFileName
            }

            // From the history list, the editor closes after saving. Otherwise the success dialog is
            // shown.
            if (changeBottomTab) {
                // Saves started with changeBottomTab set close the editor instead of showing the
                // dialog.
                this@EditFragment.ensureBackStackEntry()
            } else {
                saveDialog?.show()
                // Uses the saved document's original name when there is one, otherwise the file
                // name.
                saveDialog?.updateTitle(pdfInfo?.originalName ?: pdfFileName)
                var dateText = ""
                try {
                    // Only month and day go into the dialog's detail text. If formatting throws,
                    // the text gets an empty date.
                    dateText = SimpleDateFormat("MM-dd", Locale.US).format(Date(System.currentTimeMillis()))
                } catch (e: Exception) {
                }
                // The !! throws if the application context holder is empty.
                saveDialog?.findViewById<TextView>(R.id.detail_text_view)?.text =
                    AppContextHolder.appContext!!.getString(R.string.savedialog_detail_text, dateText)
            }
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            loadingLayout.visibility = View.VISIBLE
            // The background colour is set on every show, so the overlay hides the pages behind
            // it.
            loadingLayout.setBackgroundColor(ResourceUtils.getColor(R.color.preference_title_color))
            loadingView.playAnimation()
        } else {
            loadingLayout.visibility = View.GONE
            loadingView.cancelAnimation()
        }
    }

    fun shareImages() {
        // The shared document is the one just saved. If there is none, nothing happens.
        val pdf: PdfDocument = pdfInfo ?: return
        val context = context ?: return
        val paths = ArrayList<String>()
        // Shares the saved document's cached page images, in the document's own order, not the
        // editor's current pages.
        for (page in pdf.cropCachePaths) {
            paths.add(page.path)
        }
        // A document with no cached pages shares nothing.
        if (paths.isNotEmpty()) {
            PdfOperationHelper.shareImages(context, *paths.toTypedArray())
        }
    }

    fun sharePdf() {
        val pdf: PdfDocument = pdfInfo ?: return
        val context = context ?: return
        // Shares the saved PDF file itself. It needs a context and a prior save.
        PdfOperationHelper.sharePdf(context, pdf.pdfPath)
    }

    fun onBack() {
        // Shows nothing if the dialog could not be built for lack of a context.
        backDialog?.show()
    }

    fun deleteCurrentPage() {
        val adapter = imageAdapter
        val page = currentPage
        val items = adapter.items
        // The bounds check makes a stale or negative index a no-op. The item is removed from the
        // adapter's list, and only that position is animated.
        if (items != null && page >= 0 && page < items.size) {
            items.removeAt(page)
            adapter.notifyItemRemoved(page)
        }
        // When the last page is gone, the editor closes. Otherwise the label is recomputed,
        // because currentPage may now point past the end.
        if (editBeans.isEmpty()) {
            ensureBackStackEntry()
        } else {
            updatePageInfo()
        }
        btnRecorder.visibility = if (editBeans.size <= 1) View.GONE else View.VISIBLE
    }

    fun scrollPage(isNext: Boolean) {
        var target: Int = currentPage
        if (isNext) {
            target += 1
        } else {
            target -= 1
        }
        // The move is ignored past either end. For example, Next on the last of 3 pages gives
        // target 3, which exceeds getLastPageIndex() (2), so nothing happens.
        if (target >= 0 && target <= getLastPageIndex() && target != currentPage)
            binding.imageContainer.setCurrentItem(target, true)
    }

    fun addNew(paths: List<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A new page uses its one path as original, crop and page image alike.
            val newBeans = paths.map { path -> EditBean(path, path, SignBean(path)) }
            withContext(Dispatchers.Main) {
                // The list is changed on the main thread, where the adapter reads it. The whole
                // data set is refreshed because the new pages go at the end.
                editBeans.addAll(newBeans)
                imageAdapter.notifyDataSetChanged()
                updatePageInfo()
            }
        }
    }

    /**
     * The page's images are turned by 90 degrees on IO (rotateJob); isRotating is set while that
     * runs, so a second tap waits for the first.
     */
    fun rotate(currentPageIndex: Int) {
        // Runs in lifecycleScope, so the job is cancelled with the fragment.
        lifecycleScope.launch {
            rotateJob(currentPageIndex)
        }
    }

    fun rotatePage(view: View) {
        // Two guards: the click throttle and the isRotating flag. A tap that either one rejects is
        // dropped, not queued.
        if (!rotateThrottle.isRapidClick(view) && !isRotating) {
            // Uses the pager's own current item rather than currentPage, and checks it against the
            // page count before rotating.
            val currentItem = binding.imageContainer.currentItem
            if (currentItem >= 0 && currentItem < editBeans.size) {
                rotate(currentItem)
            }
        }
    }

    /**
     * An empty list or an out-of-range page returns before the loading dialog is shown. Otherwise
     * recognition runs on IO; a failure ends the loading dialog and posts the
     * recognize-failed toast.
     */
    fun toRecognize(list: ArrayList<EditBean>, page: Int, context: Context) {
        if (list.isEmpty() || page < 0 || page >= list.size) {
            return
        }
        // The dialog is shown before any work starts. Only the error path shown here ends it.
        wordLoadingDialog.show(childFragmentManager, "ocr_recognize")
        // The error handler may run off the main thread, so ending the dialog is posted to Main.
        // The toast goes through the event bus.
        lifecycleScope.launchWithCatch(Dispatchers.IO, onError = { error ->
            error.printStackTrace()
            lifecycleScope.launch(Dispatchers.Main) { wordLoadingDialog.endProgressSmooth(null) }
            val message = ResourceUtils.getString(R.string.tips_ocr_recognize_failed)
            EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext, message, false)))
        }) {
            recognizePages(list, page, context)
        }
    }

    fun openFilter() {
        val multiPage = editBeans.size > 1
        val fragment = FilterFragment()
        val bundle = Bundle()
        // Posts the page's crop path, its shown image and its filter name, or null when there is
        // no page, before the filter screen is added.
        AnalyticsTracker.Instances.flagStore.getLiveData("gieyddqbnvn_sbtf").value = editBeans.getOrNull(binding.imageContainer.currentItem)?.let { FilterCacheKey(it.cropSrc, it.displayDatas?.pageSrc, (pageResultMap[it.originalSrc] as? FilterBean)?.name) }
        bundle.putString("llskldndhhgb_jsdnn", "0")
        // Tells the filter screen whether there is more than one page.
        bundle.putBoolean("buienviuwbn_andsivn", multiPage)
        fragment.arguments = bundle
        requireActivity().addFragment(fragment)
    }

    /**
     * 裁剪
     */
    fun openCrop() {
        // Posts the current page's crop path, or null when there is no page, before the crop
        // screen is added.
        val bean = editBeans.getOrNull(binding.imageContainer.currentItem)
        AnalyticsTracker.Instances.flagStore.getLiveData("gieyqbfefnvn_sbtc").value = bean?.cropSrc
        val fragment = CropFragment()
        val bundle = Bundle()
        bundle.putString("llskldndhhgb_jsdnn", "0")
        fragment.arguments = bundle
        requireActivity().addFragment(fragment)
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.btn_add -> {
                (addPageDialog as? DialogHelper.MultiBtnBottomDialog<*>)?.show()
                Analytics.logEvent("edit_button_click", "action", "edit_add_button_click")
            }

            R.id.btn_back -> {
                onBack()
            }

            R.id.btn_crop -> {
                Analytics.logEvent("edit_button_click", "action", "edit_crop_button_click")
                openCrop()
            }

            R.id.btn_crop2 -> {
                openCrop()
                Analytics.logEvent("edit_button_click", "action", "list_jump_to_edit_crop_button_click")
            }

            R.id.btn_del -> {
                Analytics.logEvent("edit_button_click", "action", "edit_delete_button_click")
                deleteDialog?.show()
            }

            R.id.btn_del2 -> {
                deleteDialog?.show()
                Analytics.logEvent("edit_button_click", "action", "list_jump_to_edit_del_button_click")
            }

            R.id.btn_filter -> {
                Analytics.logEvent("edit_button_click", "action", "edit_filter_button_click")
                openFilter()
            }

            R.id.btn_filter2 -> {
                openFilter()
                Analytics.logEvent("edit_button_click", "action", "list_jump_to_edit_filter_button_click")
            }

            R.id.btn_next_page -> {
                scrollPage(true)
            }

            R.id.btn_prev_page -> {
                scrollPage(false)
            }

            R.id.btn_recorder -> {
                // Posts the live editBeans list itself, not a copy, for the reorder dialog.
                AnalyticsTracker.Instances.flagStore.getLiveData("gieyqsdfbnvn_sbtr").value = editBeans
                RecorderDialogFragment().show(parentFragmentManager, null)
                Analytics.logEvent("edit_button_click", "action", "edit_reorder_button_click")
            }

            R.id.btn_rotate -> {
                Analytics.logEvent("edit_button_click", "action", "edit_rotate_button_click")
                rotatePage(v)
            }

            R.id.btn_rotate2 -> {
                rotatePage(v)
                Analytics.logEvent("edit_button_click", "action", "list_jump_to_edit_rotate_button_click")
            }

            R.id.btn_save -> {
                if (CaptureFragment.captureMode == 1) {
                    if (!Billing.isPayAllowed()) {
                        // Falls back to the application context when detached. The !! throws if
                        // that is empty too.
                        val context = context ?: AppContextHolder.appContext!!
                        Billing.startPayPage(context, "ocr_recognize_premium")
                        return
                    }
                    val context = context ?: return
                    val page = currentPage
                    // 识别前复制一份页面数据
                    val copies = ArrayList(editBeans.map { bean ->
                        val sign = bean.displayDatas
                        val signCopy = SignBean(sign?.pageSrc, ArrayList(sign?.stickers ?: emptyList()))
                        if (sign != null) {
                            signCopy.stickerMap.putAll(sign.stickerMap)
                            signCopy.width = sign.width
                            signCopy.height = sign.height
                            signCopy.offsetX = sign.offsetX
                            signCopy.offsetY = sign.offsetY
                            signCopy.matrix = sign.matrix
                        }
                        EditBean(bean.originalSrc, bean.cropSrc, signCopy)
                    })
                    // The snapshot and the page shown go to recognition. An empty snapshot returns
                    // inside toRecognize without showing the dialog.
                    toRecognize(copies, page, context)
                } else {
                    save()
                }
            }

            R.id.btn_sign -> {
                // The first tap shows the guide and sets the shown flag; the sign sheet opens when
                // the guide closes, and on later taps.
                if (!PrefsHelper.isFlagEnabled()) {
                    context?.let {
                        val dialog = GuideTipDialog(it)
                        dialog.setContent(R.string.signature_guide_desc)
                        dialog.setTipsGravity()
                        dialog.setTipsMarginTop(ResourceUtils.getDimension(R.dimen.signature_guide_tips_margin_top).toInt())
                        dialog.onHideListener = { signDialog?.show() }
                        dialog.show()
                    }
                    // This preference write is what ends the first-tap guide path. The flag check
                    // and updateSignViews below read the flag through PrefsHelper.
                    PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", true)
                } else {
                    signDialog?.show()
                }
                // Runs on every tap, so the red point and crown reflect the flag just written.
                updateSignViews(this)
                Analytics.logEvent("signature_function", "click", "edit_sign_bottom_click")
            }
        }
    }

    companion object {
        /** The add-page sheet's album pick. */
        const val REQUEST_ADD_PAGE = 2

        /**
         * Builds the editor for an existing document. The page and name arguments become
         * initialPage and itemName in onCreate.
         */
        fun newInstance(
            dirPath: String?,
            id: Long,
            page: Int,
            name: String,
            fromHistoryItem: Boolean
        ): EditFragment {
            val args = Bundle()
            args.putInt("page_ard", page)
            args.putLong("id_ard", id)
            args.putString("dirpath_ard", dirPath)
            args.putString("name_ard", name)
            // Instances made here always use the second bottom tab, which turns on history-list
            // behaviour on save and share.
            args.putBoolean("changebottomtab_ard", true)
            args.putBoolean("historyitemaddpage_ard", fromHistoryItem)
            // A null file name leaves pdfFileName empty, so onViewCreated names the file, and a
            // non-empty name argument then replaces that.
            args.putString("vikoonhmrio_btfn", null)
            val fragment = EditFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns a new list, so callers can add it to other lists without sharing. A page without
         * display data gives "".
         */
        @JvmStatic
        fun collectSignTexts(editList: ArrayList<EditBean>): ArrayList<String> {
            // 按照 editBeans 的顺序取页面图片
            return ArrayList(editList.map { it.displayDatas?.pageSrc ?: "" })
        }

        /**
         * With the flag off, the red point shows and the crown hides. With it on, the red point
         * hides and the crown shows unless paying is allowed. onResume decides the crown the same
         * way.
         */
        fun updateSignViews(editFrag: EditFragment) {
            val visible = !PrefsHelper.isFlagEnabled()
            if (visible) {
                editFrag.binding.ivRedPoint.visibility = View.VISIBLE
                editFrag.binding.ivCrownToSign.visibility = View.GONE
            } else {
                editFrag.binding.ivRedPoint.visibility = View.GONE
                editFrag.binding.ivCrownToSign.visibility =
                    if (Billing.isPayAllowed()) View.GONE else View.VISIBLE
            }
        }
    }
}
