package com.obmeren.pdf.function.edit

import unnamed.PrefsHelper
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
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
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
import com.obmeren.pdf.ui.showFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.android.absbase.ui.widget.RippleImageView
import com.android.absbase.ui.widget.RippleTextView
import com.android.absbase.utils.FileUtils
import com.obmeren.pdf.ad.NativeAdWrapper
import com.obmeren.pdf.bean.EditBean
import com.obmeren.pdf.bean.SignBean
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.billing.BillingManager
import com.obmeren.pdf.function.crop.CropFragment
import com.obmeren.pdf.function.filter.FilterFragment
import com.obmeren.pdf.function.history.item.HistoryItemFragment
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.function.pdf.getEditedImages
import com.obmeren.pdf.function.pdf.getOriginImages
import com.obmeren.pdf.function.pdf.getSignImages
import com.obmeren.pdf.function.sign.CropSignFragment
import com.obmeren.pdf.ui.BaseShareFragment
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.widget.LoadingView2
import com.obmeren.pdf.ui.widget.OCRLanguageView
import com.obmeren.pdf.utils.WordLoadingDialog
import com.obmeren.pdf.utils.launchCatching
import com.obmeren.pdf.utils.launchSafely
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AdAnalytics
import unnamed.AdLoadListener
import unnamed.AdManager
import unnamed.AddPageDialogInit
import unnamed.AnalyticsLogger as Analytics
import unnamed.LinkOpener
import unnamed.CheckResult
import unnamed.CloseEditCallback
import unnamed.ContinuationCallback
import unnamed.DeletePageObserver
import unnamed.EditDataCallback
import unnamed.EditDialogs
import unnamed.EditEventCallbacks
import unnamed.EditPageCallbacks
import unnamed.EditResultCallback
import unnamed.EditUiCallbacks
import unnamed.FileNameObserver
import unnamed.FilterSource
import unnamed.FragmentEditBinding
import unnamed.GuideDialogInit
import unnamed.GuideTipDialog
import unnamed.ImageProcessor
import unnamed.InterstitialAdHolder
import unnamed.AnalyticsTracker
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.OcrEngineHolder
import unnamed.OcrLanguageClickListener
import unnamed.OcrLanguageObserver
import unnamed.PreloadCallback
import unnamed.RecognizeErrorHandler
import unnamed.ReorderDialog
import unnamed.ResultGuide
import unnamed.SaveDialogCancelListener
import unnamed.SaveDialogInit
import unnamed.SaveErrorHandler
import unnamed.SaveResultFragment
import unnamed.SaveSuccessDialog
import unnamed.SaveThumbnailCallback
import unnamed.SignApplyCallback
import unnamed.SignDialogInit
import unnamed.SignResult
import unnamed.SignResultListener
import unnamed.TitleUtils
import unnamed.UsageCounter
import unnamed.ViewBindingUtils
import unnamed.ViewModelUtils
import unnamed.WordDialogInit

/**
 * 图片编辑页
 */
class EditFragment : BaseShareFragment(), View.OnClickListener, SignResultListener {
    /**
     * 底部按钮
     */
    lateinit var editBtnLayout2: ViewGroup
    lateinit var btnFilter2: View
    lateinit var btnCrop2: View
    var pdfInfo: PdfDocument? = null
    lateinit var btnRotate2: View
    lateinit var btnSign: View
    lateinit var imageAdapter: EditImageAdapter
    lateinit var pageInfoTextView: TextView
    lateinit var btnDel2: View
    var bannerAd: NativeAdWrapper? = null
    lateinit var btnSave: View
    lateinit var btnBack: View

    /**
     * 操作历史记录UI 添加页面进入
     */
    var historyItemAddPage = false
    lateinit var cover: View
    lateinit var viewPager2: ViewPager2

    /**
     * 某一页正在旋转时不再响应旋转
     */
    var isRotating = false
    var initialPage = 0
    lateinit var btnCrop: View
    lateinit var btnFilter: View

    /**
     * 默认的底部按钮
     */
    lateinit var editBtnLayout: ViewGroup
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
    var saveAdHolder: InterstitialAdHolder? = null
    var savingBannerAd: NativeAdWrapper? = null
    var pendingReaderCheck = false
    var currentPage = 0
    lateinit var binding: FragmentEditBinding
    lateinit var ocrLangViewModel: OCRLangViewModel
    var loadingView2: LoadingView2? = null
    lateinit var btnNextPage: View
    lateinit var loadingLayout: ViewGroup

    val multiPageEnabled = true

    val editBeans = ArrayList<EditBean>()

    /**
     * 每页的签名结果，以 imagePath 为键
     */
    val pageResultMap = LinkedHashMap<String?, SignResult>()

    val imageProcessor = ImageProcessor.instance

    val observer: EditFragmentObserver = EditFragmentObserver(this)

    val asyncTasks = ArrayList<AsyncTask<*, *, *>>()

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
    var itemName = TitleUtils.newScanTitle()

    /**
     * 文件名
     */
    var fileName = ""

    var isFirstEntry = true

    val addPageDialog: EditDialogs.ActionDialog? by lazy(AddPageDialogInit(this, 1))

    val signDialog: EditDialogs.ActionDialog? by lazy(SignDialogInit(this, 2))

    val guideDialog: android.app.Dialog? by lazy(GuideDialogInit(this, 1))

    val saveDialog: SaveSuccessDialog? by lazy(SaveDialogInit(this, 0))

    val backDialog: EditDialogs.ConfirmDialog? by lazy(EditPageCallbacks(this, 0))

    init {
        AnalyticsTracker.Instances.flagStore.getLiveData("needtocloseeditfragment")
            .observe(this, Observer(CloseEditCallback(this, 0)))
    }

    override val wordLoadingDialog: WordLoadingDialog by lazy(WordDialogInit(3))

    val savedPagePaths: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    val editedPaths: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    val originalPaths: CopyOnWriteArrayList<String?> = CopyOnWriteArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10086 carries a picked image URI into signature cropping. Request 1 returns
        // paths of pages to append. A result without data is ignored.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data ?: return
            val activity = requireActivity()
            val fragment = CropSignFragment()
            val bundle = Bundle()
            bundle.putParcelable("iniw_sniwbiq", uri)
            fragment.arguments = bundle
            activity.addFragment(fragment, addToBackStack = true)
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            /*
            添加页面
             */
            val paths = data.getStringArrayListExtra("ofkjoirjio_awuh") ?: ArrayList()
            addNew(paths)
        }
    }

    /**
     * A null result means the signature was cancelled. The current page's file at signBean.path is
     * then overwritten with a copy of the page's sourcePath, and only that page is redrawn. Any
     * missing bean or path stops this quietly.
     */
    fun onSignResult(signResult: SignResult?) {
        if (signResult == null) {
            // 还原当前页
            val bean = editBeans.getOrNull(currentPage) ?: return
            val sourcePath = bean.sourcePath ?: return
            val toSavePath = editBeans.getOrNull(currentPage)?.signBean?.path ?: return
            FileUtils.copy(sourcePath, toSavePath)
            imageAdapter.notifyItemChanged(currentPage)
            return
        }

        loadingView2?.reset()

        // Without applyToAll, only the page shown when the result arrived is reloaded from its
        // sourcePath. With applyToAll, every page that has a sourcePath gets its own
        // SignApplyCallback, keyed by that page's index.
        if (!signResult.applyToAll) {
            val page = currentPage
            val bean = editBeans.getOrNull(page)
            val sourcePath = bean?.sourcePath
            if (sourcePath != null) {
                imageProcessor?.load(sourcePath, SignApplyCallback(this, signResult, page))
            }
        } else {
            /*
             * 选择全部页面
             */
            for (page in 0 until editBeans.size) {
                val bean = editBeans.getOrNull(page)
                val sourcePath = bean?.sourcePath
                if (sourcePath != null) {
                    imageProcessor?.load(sourcePath, SignApplyCallback(this, signResult, page))
                }
            }
        }
    }

    /**
     * The returned list has one entry per bean, in the same order as editBeans. A page with no
     * entry in pageResultMap gets "" so the indexes still line up with the other page lists passed
     * to savePdf.
     */
    fun collectSignPaths(): ArrayList<String> {
        // 按照 editBeans 的顺序取签名结果
        val arrayList = ArrayList<String>(editBeans.size)
        for (bean in editBeans) {
            arrayList.add(pageResultMap[bean.imagePath]?.path ?: "")
        }
        return arrayList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OcrEngineHolder.engine?.prepare(AppContextHolder.appContext!!, PreloadCallback(null, 0), false)
        arguments?.run {
            initialPage = getInt("page_ard")
            recordId = getLong("id_ard")
            getString("dirpath_ard")?.let { dirPath = it }
            getString("name_ard")?.let { itemName = it }
            changeBottomTab = getBoolean("changebottomtab_ard")
            getString("vikoonhmrio_btfn")?.let { fileName = it }
            historyItemAddPage = getBoolean("historyitemaddpage_ard")
            // Clearing the arguments after reading them means a recreated fragment does not read
            // the same values again. Fields keep their defaults if a key is absent, for example
            // recordId stays -1 when "id_ard" is missing.
            arguments = null
        }

        val bus = AnalyticsTracker.Instances.flagStore
        bus.getLiveData("jfhjag_xnnue").observe(this, FileNameObserver(this, 2))

        bus.getLiveData("mpermnwe_dmnau")
            .observe(this, Observer(EditDataCallback(this, 1)))

        bus.getLiveData("cufywenbier_scbbte")
            .observe(this, Observer(EditEventCallbacks(this, 1)))

        bus.getLiveData("asdnus_sjnq_kkshdb")
            .observe(this, Observer(EditResultCallback(this, 1)))

        Analytics.logEvent("all_enter_edit", "action", CaptureFragment.captureMode.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_edit, container, false)
        var missingId = R.id.banner_ad_content
        // Each lookup is done in order, setting missingId before it. The first null exits the run
        // block early and falls through to the exception below; only if every view is found is the
        // binding built and the root returned.
        run {
            val bannerAdContent = ViewBindings.findChildViewById(root, R.id.banner_ad_content) ?: return@run
            ViewBindingUtils.bindAdContent(bannerAdContent)
            missingId = R.id.btn_add
            ViewBindings.findChildViewById(root, R.id.btn_add) as RippleTextView? ?: return@run
            missingId = R.id.btn_back
            ViewBindings.findChildViewById(root, R.id.btn_back) as RippleImageView? ?: return@run
            missingId = R.id.btn_crop
            ViewBindings.findChildViewById(root, R.id.btn_crop) as RippleTextView? ?: return@run
            missingId = R.id.btn_crop2
            ViewBindings.findChildViewById(root, R.id.btn_crop2) as RippleTextView? ?: return@run
            missingId = R.id.btn_del
            ViewBindings.findChildViewById(root, R.id.btn_del) as RippleTextView? ?: return@run
            missingId = R.id.btn_del2
            ViewBindings.findChildViewById(root, R.id.btn_del2) as RippleTextView? ?: return@run
            missingId = R.id.btn_filter
            val filter = ViewBindings.findChildViewById(root, R.id.btn_filter) as RippleTextView? ?: return@run
            missingId = R.id.btn_filter2
            val filter2 = ViewBindings.findChildViewById(root, R.id.btn_filter2) as RippleTextView? ?: return@run
            missingId = R.id.btn_next_page
            ViewBindings.findChildViewById(root, R.id.btn_next_page) as RippleImageView? ?: return@run
            missingId = R.id.btn_prev_page
            ViewBindings.findChildViewById(root, R.id.btn_prev_page) as RippleImageView? ?: return@run
            missingId = R.id.btn_recorder
            ViewBindings.findChildViewById(root, R.id.btn_recorder) as RippleTextView? ?: return@run
            missingId = R.id.btn_rotate
            ViewBindings.findChildViewById(root, R.id.btn_rotate) as RippleTextView? ?: return@run
            missingId = R.id.btn_rotate2
            ViewBindings.findChildViewById(root, R.id.btn_rotate2) as RippleTextView? ?: return@run
            missingId = R.id.btn_save
            val save = ViewBindings.findChildViewById(root, R.id.btn_save) as TextView? ?: return@run
            missingId = R.id.btn_sign
            ViewBindings.findChildViewById(root, R.id.btn_sign) as RippleTextView? ?: return@run
            missingId = R.id.cover
            val coverView = ViewBindings.findChildViewById(root, R.id.cover) ?: return@run
            missingId = R.id.edit_btn_layout
            ViewBindings.findChildViewById(root, R.id.edit_btn_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.edit_btn_layout2
            ViewBindings.findChildViewById(root, R.id.edit_btn_layout2) as ConstraintLayout? ?: return@run
            missingId = R.id.image_container
            val pager = ViewBindings.findChildViewById(root, R.id.image_container) as ViewPager2? ?: return@run
            missingId = R.id.iv_crown
            val crown = ViewBindings.findChildViewById(root, R.id.iv_crown) as ImageView? ?: return@run
            missingId = R.id.iv_crown_to_sign
            val crownToSign = ViewBindings.findChildViewById(root, R.id.iv_crown_to_sign) as ImageView? ?: return@run
            missingId = R.id.iv_red_point
            val redPoint = ViewBindings.findChildViewById(root, R.id.iv_red_point) as ImageView? ?: return@run
            missingId = R.id.loading_banner_ad_content
            val loadingBannerAdContent = ViewBindings.findChildViewById(root, R.id.loading_banner_ad_content) ?: return@run
            ViewBindingUtils.bindAdContent(loadingBannerAdContent)
            missingId = R.id.loading_layout
            ViewBindings.findChildViewById(root, R.id.loading_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.loading_tips
            ViewBindings.findChildViewById(root, R.id.loading_tips) as TextView? ?: return@run
            missingId = R.id.loading_view
            ViewBindings.findChildViewById(root, R.id.loading_view) as LottieAnimationView? ?: return@run
            missingId = R.id.ocr_language_mask_view
            val maskView = ViewBindings.findChildViewById(root, R.id.ocr_language_mask_view) ?: return@run
            missingId = R.id.ocr_language_view
            val languageView = ViewBindings.findChildViewById(root, R.id.ocr_language_view) as OCRLanguageView? ?: return@run
            missingId = R.id.page_select_layout
            ViewBindings.findChildViewById(root, R.id.page_select_layout) as LinearLayout? ?: return@run
            missingId = R.id.space_ic_sign
            ViewBindings.findChildViewById(root, R.id.space_ic_sign) as Space? ?: return@run
            missingId = R.id.text_page_info
            ViewBindings.findChildViewById(root, R.id.text_page_info) as TextView? ?: return@run
            missingId = R.id.top_bar_layout
            ViewBindings.findChildViewById(root, R.id.top_bar_layout) as RelativeLayout? ?: return@run
            missingId = com.applovin.compat.R.id.tv_title
            val title = ViewBindings.findChildViewById(root, com.applovin.compat.R.id.tv_title) as TextView? ?: return@run
            val layout = root as ConstraintLayout
            binding = FragmentEditBinding(
                layout, filter, filter2, save, coverView, pager, crown,
                crownToSign, redPoint, maskView, languageView, title
            )
            // Returning here skips the throw. Only a layout that contains every view checked above
            // gets this far.
            return layout
        }
        // Reached only when some required view lookup above returned null; missingId holds the id
        // that was being looked up at that moment, so the exception names the exact view that is
        // absent from the layout.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This observer was added with observeForever in onViewCreated, so it is not tied to the
        // lifecycle and must be removed here. Otherwise it would outlive the view and still reach
        // this fragment.
        AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").removeObserver(observer)
        // Any AsyncTask still held in asyncTasks is cancelled with interruption, so none of them
        // run on after the view is gone.
        for (task in asyncTasks) {
            task.cancel(true)
        }
        saveAdHolder?.let {
            AdManager.instance.destroy(it.adKey, true)
        }
        savingBannerAd?.destroy()
        bannerAd?.destroy()
        // imageProcessor is released with the view, but it is a val on the fragment. A later
        // onViewCreated reuses the same instance.
        imageProcessor.release()
    }

    override fun onResume() {
        super.onResume()
        if (pendingReaderCheck) {
            val context = AppContextHolder.appContext!!
            if (LinkOpener.isPackageInstalled(context, "pdf.document.reader")) {
                Analytics.logEvent("jump_to_reader_entrance", "download_success", "save_dialog_entrance")
            }
        }
        pendingReaderCheck = false
        if (!PrefsHelper.isAdsEnabled()) {
            saveAdHolder?.let {
                AdManager.instance.destroy(it.adKey, true)
            }
        }
        savingBannerAd?.resume()
        bannerAd?.resume()
        // When the stored use date differs from today's "yyyy-MM-dd", the date is stored and the
        // daily count and the batch, whiteboard and card counters go back to 0. The single-mode
        // counter is not reset here.
        if (DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd") != UsageCounter.getUseDate()) {
            val date = DateFormatter.formatDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd")
            SharedPrefsManager.castSp("PrefCommon").edit().putString("usedate_adna", date).apply()
            UsageCounter.setDailyCount(0)
            SharedPrefsManager.castSp("PrefCommon").edit().putInt("batchtakephototime_adna", 0).apply()
            SharedPrefsManager.castSp("PrefCommon").edit().putInt("whiteboardtakephototime_adna", 0).apply()
            SharedPrefsManager.castSp("PrefCommon").edit().putInt("cardtakephototime_adna", 0).apply()
        }
        refreshViews(null)
        binding.ivCrownToSign.visibility =
            if (PrefsHelper.isFlagEnabled() && !BillingManager.instance.isPremium()) View.VISIBLE else View.GONE
        btnRecorder.visibility = if (editBeans.size <= 1) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun updatePageInfo() {
        // The page number is 1-based and never shown above the total. For example, if currentPage
        // is 5 but only 3 pages remain, the text is "3 / 3". With no pages the text is "1 / 1".
        val index = currentPage + 1
        val lastIndex = getLastPageIndex() + 1
        val info = "${if (index > lastIndex) lastIndex else index} / ${getLastPageIndex() + 1}"
        pageInfoTextView.text = info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        val bannerAdContent = view.findViewById<View>(R.id.banner_ad_content)
        val loadingBannerAdContent = view.findViewById<View>(R.id.loading_banner_ad_content)
        cover = view.findViewById(R.id.cover)
        btnBack = view.findViewById(R.id.btn_back)
        btnSave = view.findViewById(R.id.btn_save)
        val pageSelectLayout = view.findViewById<ViewGroup>(R.id.page_select_layout)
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
        if (historyItemAddPage) {
            btnDel2.visibility = View.VISIBLE
        }

        loadingLayout = view.findViewById(R.id.loading_layout)
        loadingView = view.findViewById(R.id.loading_view)
        viewPager2 = view.findViewById(R.id.image_container)
        loadingView2 = view.findViewById(R.id.loading_view2)

        updateSignViews(this)
        loadingView2?.reset()

        // The save interstitial is only loaded when no loaded holder exists. A request is blocked
        // within 60 of the last failed request or the last show, when comparing
        // System.currentTimeMillis() against the stored times. It is also blocked once 10 shows
        // have been counted today. If the last show was on a different day, the counts are first
        // reset to 0.
        if (PrefsHelper.isAdsEnabled()) {
            val currentHolder = saveAdHolder
            if (currentHolder == null || !AdManager.instance.isLoaded(currentHolder.adKey)) {
                var holder = saveAdHolder
                if (holder == null) {
                    holder = InterstitialAdHolder("save_success", false)
                    saveAdHolder = holder
                }

                var checkResult: CheckResult<Boolean, String>
                if (!PrefsHelper.isAdsEnabled()) {
                    checkResult = CheckResult(false, "no need ad")
                } else {
                    val now = System.currentTimeMillis()
                    // Both times are in milliseconds, so this gap is 60 ms.
                    if (now - SharedPrefsManager.castSp("inappad").getLong("iaaprft_kkfk", 0L) < 60L) {
                        checkResult = CheckResult(false, "request fail interval")
                    } else {
                        checkResult = CheckResult<Boolean, String>()
                    }
                    if (checkResult.first) {
                        val scene = holder.scene
                        val showTime = System.currentTimeMillis()
                        val prefs = SharedPrefsManager.castSp("inappad")
                        val lastShowTime = prefs.getLong("iaapst_kekf", 0L)
                        if (showTime - lastShowTime < 60L) {
                            checkResult = CheckResult(false, "interval")
                        } else {
                            val todayShowCount = if (!DateFormatter.isSameDay(lastShowTime, showTime)) {
                                prefs.putInt("iaasc_fdkef", 0)
                                prefs.putInt("iaasc_fdkef$scene", 0)
                                0
                            } else {
                                prefs.getInt("iaasc_fdkef", 0)
                            }
                            checkResult = if (todayShowCount >= 10) {
                                CheckResult(false, "max count")
                            } else {
                                CheckResult<Boolean, String>()
                            }
                        }
                        if (checkResult.first) {
                            checkResult = CheckResult<Boolean, String>()
                        }
                    }
                }

                if (checkResult.first) {
                    holder.load("ad4", AdLoadListener())
                    AdAnalytics.logEvent("adsavesuccess", "action", "_load")
                }
            }
        }

        if (CaptureFragment.captureMode != 1) {
            val wrapper = NativeAdWrapper(
                (bannerAdContent as ViewGroup),
                "editbanner",
                "edit_banner",
                "ad8",
                null
            )
            bannerAd = wrapper
            wrapper.layoutId = R.layout.layout_banner_small_inapp
            wrapper.autoShow = true
            wrapper.animationId = 0
            wrapper.adTypes = intArrayOf(12)
            wrapper.gravity = Gravity.BOTTOM or Gravity.END
            wrapper.load(true)
        }

        val savingWrapper = NativeAdWrapper(
            (loadingBannerAdContent as ViewGroup),
            "savewaitingbanner",
            "save_waiting_banner",
            "ad5",
            null
        )
        savingBannerAd = savingWrapper
        savingWrapper.layoutId = R.layout.sc_layout_style_inapp2
        savingWrapper.autoShow = true
        savingWrapper.animationId = R.anim.ad_bottom_2_top
        savingWrapper.gravity = Gravity.TOP or Gravity.END
        savingWrapper.load(false)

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

        // Whiteboard mode (0) and card mode (4) get a timestamp name, for example "Card 2024-01-31
        // 09.05.07". Other modes use a new scan title. A format failure leaves the time empty,
        // giving "Card ".
        if (fileName.isEmpty()) {
            when (CaptureFragment.captureMode) {
                0 -> {
                    var time = ""
                    try {
                        time = SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(System.currentTimeMillis()))
                    } catch (e: Exception) {
                    }
                    fileName = "Whiteboard $time"
                }

                4 -> {
                    var time = ""
                    try {
                        time = SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(System.currentTimeMillis()))
                    } catch (e: Exception) {
                    }
                    fileName = "Card $time"
                }

                else -> {
                    fileName = TitleUtils.newScanTitle()
                }
            }
        }
        val adapter = EditImageAdapter(lifecycleScope)
        adapter.setData(editBeans)
        adapter.onPageClick = EditPageCallbacks(this, 1)
        adapter.onSignClick = EditUiCallbacks(this, 0)
        imageAdapter = adapter
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                updatePageInfo()
            }
        })
        binding.imageContainer.adapter = imageAdapter
        val page = initialPage
        // Page 0 is already the pager's default. Only a later start page is jumped to, without
        // animation.
        if (page > 0) {
            currentPage = page
            binding.imageContainer.setCurrentItem(page, false)
        }
        // Runs after the default name above and replaces it. itemName starts as a new scan title,
        // so unless "name_ard" was passed as "" this always wins.
        if (itemName != "") {
            fileName = itemName
        }

        if (changeBottomTab) {
            editBtnLayout.visibility = View.GONE
            editBtnLayout2.visibility = View.VISIBLE
        } else {
            editBtnLayout.visibility = View.VISIBLE
            editBtnLayout2.visibility = View.GONE
            Analytics.logEvent("signature_function", "exposure", "edit_bottom_exposure")
        }

        // OCR mode (1) relabels the title and save button, hides both filter buttons, and shows
        // the language picker. The guide dialog is shown only the first time, after which a
        // preference flag is set.
        if (CaptureFragment.captureMode == 1 && activity != null) {
            binding.tvTitle.text = getString(R.string.ocr_temporary_head_title)

            binding.btnSave.text = getString(R.string.ocr_temporary_save_text)

            arrayOf(binding.btnFilter, binding.btnFilter2).forEach {
                it.visibility = View.GONE
            }

            ocrLangViewModel = ViewModelUtils.get(this, OCRLangViewModel::class.java, null)
            ocrLangViewModel.loadLanguages()
            ocrLangViewModel.languages.observe(this, OcrLanguageObserver(this, 1))
            binding.ocrLanguageMaskView.visibility = View.VISIBLE
            binding.ocrLanguageView.visibility = View.VISIBLE
            binding.ocrLanguageView.setGravity(Gravity.CENTER_HORIZONTAL)
            binding.ocrLanguageView.setOnClickListener(OcrLanguageClickListener(this, 0))
            AnalyticsTracker.Instances.flagStore.getLiveData("deletecurrentpage")
                .observe(this, DeletePageObserver(this, 0))

            if (!SharedPrefsManager.castSp("PrefCommon").getBoolean("jskadkjs_dsnnjkn_sdf", false)) {
                guideDialog?.show()
                SharedPrefsManager.castSp("PrefCommon").edit().putBoolean("jskadkjs_dsnnjkn_sdf", true).apply()
            }
        }

        val bus = AnalyticsTracker.Instances.flagStore
        // observeForever keeps this subscription until onDestroyView removes it. The other bus
        // subscriptions are lifecycle-bound.
        bus.getLiveData("imvbikenw_efnib").observeForever(observer)
        bus.getLiveData("dinvwubge_dnviwnb").observe(this, Observer(EditEventCallbacks(this, 0)))
    }

    /**
     * Gives the last valid index, or 0 when the list is empty. It is never -1, so callers treat an
     * empty list as if it had one page.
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

    override fun getTitle(): String {
        return "$fileName.txt"
    }

    override fun getDocxName(): String {
        return "$fileName.docx"
    }

    override fun getCoverView(): View = binding.cover

    override fun isMultiPageEnabled(): Boolean {
        return multiPageEnabled
    }

    override fun getCurrentPdf(): PdfDocument? = pdfInfo

    override fun getPdfFolder(): String = PdfManager.pdfDir

    override fun saveImpl() {
        setLoadingVisible(true)
        Analytics.logEvent("edit_button_click", "action", "edit_save_button_click")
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

        // Errors anywhere in this block go to SaveErrorHandler. In that case the loading view is
        // not hidden here, and the path lists are not cleared here.
        lifecycleScope.launchSafely(onError = SaveErrorHandler(this, 0)) {
            val list = editBeans
            // Waits on the IO dispatcher until every page's signBean image has been loaded, before
            // any path is collected.
            doSignSave(list, true)

            if (historyItemAddPage) {
                HistoryItemFragment.currentPdf?.let {
                    savedPagePaths.addAll(getSignImages(it))
                    editedPaths.addAll(getEditedImages(it))
                    originalPaths.addAll(getOriginImages(it))
                }
            }

            // savedPagePaths, editedPaths and originalPaths are filled in the same order, so index
            // i in each list refers to the same page. When historyItemAddPage is set, the existing
            // document's pages come first and the new beans follow.
            savedPagePaths.addAll(collectSignTexts(list))
            editedPaths.addAll(list.map { bean -> bean.imagePath })
            originalPaths.addAll(list.map { bean -> bean.sourcePath })

            suspend fun originConfig(): PdfDocument? = withContext(Dispatchers.IO) {
                if (recordId != -1L) HistoryItemFragment.currentPdf else null
            }

            val originConfig = originConfig()

            // collectSignPaths() covers only editBeans and not the pages taken from the history
            // document. With historyItemAddPage it can therefore be shorter than the other three
            // lists.
            val info = PdfManager.savePdf(
                recordId,
                originConfig,
                PdfManager.PageImages(editedPaths, savedPagePaths, originalPaths, collectSignPaths()),
                dirPath,
                fileName
            )

            Analytics.logEvent("edit_save_success", "action", "edit_save_button_click")
            if (signCount > 0) {
                Analytics.logEvent("signature_function", "save", "edit_signature_save_success")
            }
            // Taken before the clear below, so this is the count of pages handed to savePdf. For
            // example, 12 pages are logged as "11~20".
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

            pdfInfo = info

            val message = ResourceUtils.getString(R.string.edit_pdf_generate_success)
            val appContext = AppContextHolder.appContext
            EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, appContext, message, false)))
            setLoadingVisible(false)
            // The three path lists are fields, so they are cleared after every save. Otherwise the
            // next save would add its pages on top of these.
            savedPagePaths.clear()
            editedPaths.clear()
            originalPaths.clear()

            //名称变更
            var dateText = ""
            if (fileName != "") {
                AnalyticsTracker.Instances.flagStore.getLiveData("sdlfjoe_xnnue").value = fileName
                AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").value = fileName
            }

            // From the history list, the editor closes after saving, and the history item is
            // reopened only when it asks for a refresh. Otherwise the success dialog and
            // interstitial are shown.
            if (changeBottomTab) {
                this@EditFragment.ensureBackStackEntry()
                if (HistoryItemFragment.needRefresh) {
                    val id = recordId
                    val name = itemName
                    val bundle = Bundle()
                    bundle.putLong("id_asiudauisf", id)
                    bundle.putString("name_asiudauisf", name)
                    val fragment = HistoryItemFragment()
                    fragment.arguments = bundle
                    requireActivity().addFragment(fragment)
                }
            } else {
                saveDialog?.show()
                Analytics.logEvent("jump_to_reader_entrance", "type", "save_dialog_entrance_show")
                editBeans.getOrNull(0)?.let { bean ->
                    val signPath = bean.signBean?.path ?: ""
                    imageProcessor.load(signPath, SaveThumbnailCallback(this@EditFragment))
                }
                saveDialog?.onReaderClickListener = ReaderClickListener(this@EditFragment)
                saveDialog?.setPdfName(pdfInfo?.name ?: fileName)
                try {
                    dateText = SimpleDateFormat("MM-dd", Locale.US).format(Date(System.currentTimeMillis()))
                } catch (e: Exception) {
                }
                saveDialog?.let { dialog ->
                    val text = AppContextHolder.appContext!!.resources.getString(R.string.savedialog_detail_text, dateText)
                    dialog.findViewById<TextView>(R.id.detail_text_view).text = text
                }
                saveDialog?.setOnCancelListener(SaveDialogCancelListener(this@EditFragment, 1))
                context?.let {
                    saveAdHolder?.show(it, null, false)
                }
            }
        }
    }

    /**
     * With saveAll false, only the first bean is awaited. Beans without a signBean are skipped.
     * Each load is awaited one after another, not in parallel.
     */
    suspend fun doSignSave(list: ArrayList<EditBean>, saveAll: Boolean) {
        withContext(Dispatchers.IO) {
            val beans = if (saveAll) list else list.take(1)
            for (bean in beans) {
                val signPath = bean.signBean?.path ?: continue
                awaitImage(this@EditFragment, signPath)
            }
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            loadingLayout.visibility = View.VISIBLE
            loadingLayout.setBackgroundColor(ResourceUtils.getColor(R.color.preference_title_color))
            loadingView.playAnimation()
            savingBannerAd?.show()
        } else {
            loadingLayout.visibility = View.GONE
            loadingView.cancelAnimation()
        }
    }

    override fun onDoneClick() {
        openResultPage()
    }

    override fun shareImages() {
        // From the history list the shared document is the history's current PDF. Otherwise it is
        // the one just saved. If there is none, nothing happens.
        val pdf: PdfDocument = (if (changeBottomTab) {
            HistoryItemFragment.currentPdf
        } else {
            pdfInfo
        }) ?: return
        val context = context ?: return
        val paths = ArrayList<String>()
        for (page in pdf.pages) {
            paths.add(page.imagePath)
        }
        if (paths.isNotEmpty()) {
            PdfOperationHelper.shareImages(context, *paths.toTypedArray())
        }
        openResultPage()
    }

    override fun sharePdf() {
        val pdf: PdfDocument = (if (changeBottomTab) {
            HistoryItemFragment.currentPdf
        } else {
            pdfInfo
        }) ?: return
        val context = context ?: return
        PdfOperationHelper.sharePdf(context, pdf.filePath)
        openResultPage()
    }

    /**
     * When opened from the history list (changeBottomTab), this does nothing. Otherwise the
     * result-guide launch count is incremented, and firstTime is true only on the first launch.
     * The fragment is then closed in favour of SaveResultFragment.
     */
    fun openResultPage() {
        if (changeBottomTab) {
            return
        }

        //首页进来
        activity?.let {
            val launcher = ResultGuide.Launcher()
            val count = PrefsHelper.getPreferences().getInt("kufc_pdf_qwesda", 0)
            PrefsHelper.getPreferences().putInt("kufc_pdf_qwesda", count + 1)
            launcher.firstTime = count < 1
            launcher.launch(it)
        }
        ensureBackStackEntry()
        activity?.showFragment(SaveResultFragment::class.java, null, true)
    }

    override fun onBack() {
        if (changeBottomTab) {
            deleteDialog?.showDialog()
        } else {
            backDialog?.showDialog()
        }
    }

    /**
     * The page is removed through adapter.items. The emptiness check that follows reads editBeans,
     * so the fragment closes itself once no pages remain.
     */
    override fun deleteCurrentPage() {
        val adapter = imageAdapter
        val page = currentPage
        val items = adapter.items
        if (items != null && page >= 0 && page < adapter.itemSize()) {
            items.removeAt(page)
            adapter.notifyItemRemoved(page)
        }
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
        // A step outside 0..last is ignored. With a single page, both the next and previous
        // buttons do nothing.
        if (target >= 0 && target <= getLastPageIndex() && target != currentPage)
            binding.imageContainer.setCurrentItem(target, true)
    }

    fun openFilter() {
        val original = editBeans.getOrNull(currentPage)?.sourcePath
        val signPath = editBeans.getOrNull(currentPage)?.signBean?.path
        val resultPath = pageResultMap[editBeans.getOrNull(currentPage)?.imagePath]?.path
        AnalyticsTracker.Instances.flagStore.getLiveData("gieyddqbnvn_sbtf").value = FilterSource(original, signPath, resultPath)
        val multiPage = editBeans.size > 1
        val fragment = FilterFragment()
        val bundle = Bundle()
        bundle.putString("llskldndhhgb_jsdnn", "0")
        bundle.putBoolean("buienviuwbn_andsivn", multiPage)
        fragment.arguments = bundle
        requireActivity().addFragment(fragment)
    }

    /**
     * The beans are built on IO, but editBeans is only changed on Main, together with the adapter
     * refresh. The list shown by the pager is never changed off the main thread.
     */
    fun addNew(paths: List<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A new page uses its one path as image, source and signature path alike.
            val newBeans = paths.map { path -> EditBean(path, path, SignBean(path)) }
            withContext(Dispatchers.Main) {
                editBeans.addAll(newBeans)
                imageAdapter.notifyDataSetChanged()
                updatePageInfo()
            }
        }
    }

    /**
     * isRotating is set and then cleared on the main thread around the redraw request. It is false
     * again before any later click is handled.
     */
    fun rotate(currentPageIndex: Int) {
        lifecycleScope.launch {
            isRotating = true
            imageAdapter.notifyItemChanged(currentPageIndex)
            isRotating = false
        }
    }

    fun rotatePage(view: View) {
        // Ignored on a fast repeat click, while isRotating is set, or when the pager's current
        // item is outside editBeans.
        if (!ClickGuard.isFastClick(view) && !isRotating) {
            val currentItem = binding.imageContainer.currentItem
            if (currentItem >= 0 && currentItem < editBeans.size) {
                rotate(currentItem)
            }
        }
    }

    /**
     * 裁剪
     */
    fun openCrop() {
        val bean = editBeans.getOrNull(binding.imageContainer.currentItem)
        AnalyticsTracker.Instances.flagStore.getLiveData("gieyqbfefnvn_sbtc").value = bean?.imagePath
        val fragment = CropFragment()
        val bundle = Bundle()
        bundle.putString("llskldndhhgb_jsdnn", "0")
        fragment.arguments = bundle
        requireActivity().addFragment(fragment)
    }

    /**
     * An empty list or an out-of-range page returns before the loading dialog is shown. Otherwise
     * recognition runs on IO, and errors go to RecognizeErrorHandler.
     */
    fun toRecognize(list: List<EditBean>, page: Int, context: Context) {
        if (list.isEmpty() || page < 0 || page >= list.size) {
            return
        }
        wordLoadingDialog.show(childFragmentManager, "ocr_recognize")
        lifecycleScope.launchCatching(Dispatchers.IO, RecognizeErrorHandler(this, 1)) {
            recognizePages(list, page, context)
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_add -> {
                addPageDialog?.showDialog()
                Analytics.logEvent("edit_button_click", "action", "edit_add_button_click")
            }

            R.id.btn_back -> {
                if (changeBottomTab) {
                    deleteDialog?.showDialog()
                } else {
                    backDialog?.showDialog()
                }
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
                deleteDialog?.showDialog()
            }

            R.id.btn_del2 -> {
                deleteDialog?.showDialog()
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
                val manager = fragmentManager
                if (manager != null) {
                    AnalyticsTracker.Instances.flagStore.getLiveData("gieyqsdfbnvn_sbtr").value = editBeans
                    ReorderDialog().show(manager, null)
                }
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
                // In OCR mode, saving is replaced by recognition, and only for premium users.
                // Others are sent to the premium page.
                if (CaptureFragment.captureMode == 1) {
                    if (!BillingManager.instance.isPremium()) {
                        val context = context ?: AppContextHolder.appContext!!
                        BillingManager.openPremium(context, "ocr_recognize_premium")
                        return
                    }
                    val context = context ?: return
                    val page = currentPage
                    // 识别前复制一份页面数据
                    val copies = editBeans.map { bean ->
                        val sign = bean.signBean
                        val signCopy = SignBean(sign?.path)
                        val map = signCopy.pathMap
                        if (sign != null) {
                            val paths = signCopy.pathList
                            paths.clear()
                            paths.addAll(sign.pathList)
                            map.clear()
                            map.putAll(sign.pathMap)
                            signCopy.offsetX = sign.offsetX
                            signCopy.offsetY = sign.offsetY
                            signCopy.scale = sign.scale
                            signCopy.rotation = sign.rotation
                            signCopy.alpha = sign.alpha
                        }
                        EditBean(bean.imagePath, bean.sourcePath, signCopy)
                    }
                    toRecognize(copies, page, context)
                } else {
                    save()
                }
            }

            R.id.btn_sign -> {
                // The first tap shows the guide and sets the shown flag. The sign dialog opens
                // only on later taps. updateSignViews then swaps the red dot for the crown.
                if (!PrefsHelper.isFlagEnabled()) {
                    context?.let { context ->
                        val dialog = GuideTipDialog(context)
                        dialog.setContent(R.string.signature_guide_desc)
                        dialog.setTipsGravity()
                        dialog.setTipsMarginTop(ResourceUtils.getDimension(R.dimen.signature_guide_tips_margin_top).toInt())
                        dialog.onHideListener = EditUiCallbacks(this, 1)
                        dialog.show()
                    }
                    PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", true)
                } else {
                    signDialog?.showDialog()
                }
                updateSignViews(this)
                Analytics.logEvent("signature_function", "click", "edit_sign_bottom_click")
            }
        }
    }

    companion object {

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
            // behaviour on back, save and share.
            args.putBoolean("changebottomtab_ard", true)
            args.putBoolean("historyitemaddpage_ard", fromHistoryItem)
            args.putString("vikoonhmrio_btfn", null)
            val fragment = EditFragment()
            fragment.arguments = args
            return fragment
        }

        fun collectSignTexts(editList: ArrayList<EditBean>): ArrayList<String> {
            // 按照 editBeans 的顺序取签名图片
            return ArrayList(editList.map { it.signBean?.path ?: "" })
        }

        /**
         * Before the guide has been shown, only the red dot is visible. After that, the crown is
         * shown to non-premium users only.
         */
        fun updateSignViews(editFrag: EditFragment) {
            val visible = !PrefsHelper.isFlagEnabled()
            if (visible) {
                editFrag.binding.ivRedPoint.visibility = View.VISIBLE
                editFrag.binding.ivCrownToSign.visibility = View.GONE
            } else {
                editFrag.binding.ivRedPoint.visibility = View.GONE
                editFrag.binding.ivCrownToSign.visibility =
                    if (BillingManager.instance.isPremium()) View.GONE else View.VISIBLE
            }
        }

        /**
         * Suspends until ContinuationCallback resumes cont. If load throws, the coroutine is
         * resumed with that failure, so the exception is raised in the caller instead of leaving
         * it suspended.
         */
        suspend fun awaitImage(fragment: EditFragment, path: String): Any? {
            return suspendCancellableCoroutine<Any?> { cont ->
                try {
                    fragment.imageProcessor?.load(path, ContinuationCallback(cont))
                } catch (e: Exception) {
                    cont.resumeWith(Result.failure(e))
                }
            }
        }
    }
}
