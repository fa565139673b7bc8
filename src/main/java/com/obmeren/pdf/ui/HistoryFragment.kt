/*
 * Shows the document history screen: it lists files and folders from the shared HistoryDataModel
 * in a main list and a search list, each backed by its own HistoryAdapter. onCreateView binds
 * every view, routes all clicks to the single onClick switch and subscribes to the model's
 * LiveData and to keyed values from AppViewModel. The folder indicator and the back button follow
 * the model's folderPath, so opening a folder goes through the model rather than through the
 * indicator directly. Multi-select is entered and left only through setEditMode, which resets
 * selection, swaps the toolbars and re-anchors the list's constraints. onResume reloads the
 * current folder unless a one-shot flag asks it to skip.
 */
package com.obmeren.pdf.ui

import unnamed.newOcrWordTitle
import unnamed.AppContextHolder
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.ue25
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.getbase.floatingactionbutton.extension.BadgeFab
import com.obmeren.pdf.ad.AdItemBean
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.folder.FolderHolder
import com.obmeren.pdf.function.folder.FolderIndicator
import com.obmeren.pdf.function.history.ClipOperationFragment
import com.obmeren.pdf.function.history.HistoryAdapter
import com.obmeren.pdf.function.history.HistoryDataModel
import com.obmeren.pdf.function.history.item.SlideRecyclerView
import com.obmeren.pdf.function.pdf.DocumentInfo
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.widget.fab.CoverFabLayout
import com.obmeren.pdf.utils.AddFolderDialog
import pdf.document.scanner.pro.R
import com.applovin.compat.R as AppLovinR
import unnamed.AppInstallChecker
import unnamed.AppViewModel
import unnamed.EventObserver
import unnamed.EventTracker
import unnamed.InputLengthFilter
import unnamed.ItemData
import unnamed.ItemObserver
import unnamed.FileItem
import unnamed.LiveDataObserver
import unnamed.ObserverAdapter
import unnamed.ObserverFactory
import unnamed.PdfDocumentFile
import unnamed.PdfRepository
import unnamed.PremiumConfig
import unnamed.PrefsHelper
import unnamed.ResourceUtils
import unnamed.SearchResultClickListener
import unnamed.SettingsFragment
import unnamed.ShareCallbacks
import unnamed.ViewModelProviderHelper
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * Implements ShareCallbacks so share and export code can read the selected item's document, its
 * OCR text and file names built from fileNamePrefix.
 */
class HistoryFragment : BaseShareFragment(), View.OnClickListener, ShareCallbacks {
    val deleteCache = ArrayList<FileItem>()

    /**
     * Holds the last argument passed to setEditMode; onClick and handleDeleteClick read it to
     * decide between single-item and multi-select behaviour.
     */
    var multiSelectMode = false
    /**
     * Read once in onResume and then reset to false, so it only affects the first resume after it
     * is set.
     */
    var backEnabled = false
    /**
     * When true, the next select-all click updates the button without re-checking every adapter
     * item, and the click resets it to false.
     */
    var selectAllToggled = false

    lateinit var historyAdapter: HistoryAdapter
    lateinit var historyDataModel: HistoryDataModel
    /**
     * The item that single-item actions (delete, share text, save images, refresh) act on;
     * openItem and handleDeleteClick assign it.
     */
    var selectedItem: FileItem? = null

    /**
     * The top_menu_del click enters edit mode only while this is false.
     */
    var createFolderEntranceVisible = true

    lateinit var title2: TextView
    lateinit var btnBack: View
    lateinit var folderIndicator: FolderIndicator
    lateinit var createFoldersEntranceParent: View

    /**
     * Order matters here: every lateinit view must be bound before updatePremiumButton,
     * setTopBarMode and setEditMode run, because those methods read them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The model is fetched with the activity as owner, so moveItems and copyItems store clip
        // files on that activity-level instance.
        historyDataModel =
            ViewModelProviderHelper.getViewModel(requireActivity(), HistoryDataModel::class.java) as HistoryDataModel

        val layout = inflater.inflate(R.layout.fragment_history, container, false)
        topMenuLayout = layout.findViewById(R.id.top_menu_layout)
        btnCancel = layout.findViewById(AppLovinR.id.btn_cancel)
        btnSelectAll = layout.findViewById(R.id.btn_select_all)
        btnMove = layout.findViewById(R.id.btn_move)
        btnCopy = layout.findViewById(R.id.btn_copy)
        btnEmail = layout.findViewById(R.id.btn_email)
        btnDel = layout.findViewById(R.id.btn_del)
        title = layout.findViewById(R.id.top_menu_title)
        mIvDel = layout.findViewById(R.id.top_menu_del)
        btnPermium = layout.findViewById(R.id.btn_permium)
        searchBt = layout.findViewById(R.id.rl_search)
        searchView = layout.findViewById(R.id.search_view)
        searchKeyword = layout.findViewById(R.id.et_search_keyword)
        mSearchViewClose = layout.findViewById(R.id.close_search_view)
        mIvClose = layout.findViewById(R.id.top_menu_close)
        mIvSettings = layout.findViewById(R.id.top_menu_settings)
        coverFabLayout = layout.findViewById(R.id.cover_fab_layout)
        mRecyclerView = layout.findViewById(R.id.history_recyclerview)
        mRecyclerEmptyStatus = layout.findViewById(R.id.history_list_empty)
        mSearchRecyclerView = layout.findViewById(R.id.rv_search_recycleview)
        searchTextClear = layout.findViewById(R.id.iv_clear_search_text)
        mBottomToolbar = layout.findViewById(R.id.rl_bottom_toolbar)
        title2 = layout.findViewById(R.id.top_menu_title2)
        btnBack = layout.findViewById(R.id.top_menu_back)
        folderIndicator = layout.findViewById(R.id.folder_indicator)
        createFoldersEntranceParent = layout.findViewById(R.id.viewstub_parent)

        // The Flow arranges the four bottom-toolbar actions, so it can only reference their ids
        // after those views are found above.
        val flow = layout.findViewById<Flow>(R.id.rl_bottom_flow_view)
        flow.setReferencedIds(
            intArrayOf(
                btnMove.id, btnCopy.id, btnEmail.id, btnDel.id
            )
        )

        // The entrance stub is inflated once and only while the dismiss flag is unset; a ViewStub
        // can be inflated only once, so the null check keeps it from running twice for one view;
        // the reference is cleared in onDestroyView so a recreated view inflates its own stub.
        if (createFolderEntranceView == null &&
            !PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false)
        ) {
            val vs = layout.findViewById<ViewStub>(R.id.create_folder_entrance_viewstub)
            createFolderEntranceView = vs.inflate()
        }

        // Both stay null when the stub was not inflated; the click-listener loop and
        // hideCreateFolders reach them through safe calls.
        createFolderEntrance = createFolderEntranceView?.findViewById(R.id.create_folder_entrance)
        createFolderEntranceClose = createFolderEntranceView?.findViewById(R.id.history_create_folders_entrance_close)

        searchKeyword.filters = arrayOf<InputFilter>(InputLengthFilter(0))

        // The list mixes lateinit views with the nullable entrance views, so the safe call below
        // skips the entrance views when the stub was never inflated.
        for (view in listOf(
            btnCancel,
            getSelectAllButton(),
            btnMove,
            btnCopy,
            btnEmail,
            btnDel,
            mIvDel,
            mIvSettings,
            searchBt,
            searchView,
            searchKeyword,
            mSearchViewClose,
            mIvClose,
            searchTextClear,
            createFolderEntrance,
            createFolderEntranceClose
        )) {
            view?.setOnClickListener(this)
        }
        // Registers the premium click listener only when the button is shown, as described in
        // updatePremiumButton.
        updatePremiumButton()

        // Starts in the normal (non-edit) top bar; setEditMode(false) further down applies it
        // again once the adapters exist.
        setTopBarMode(false)

        coverFabLayout.applyPosition(CoverFabLayout.Position.RIGHT)
        val coverLayoutParams = coverFabLayout.fabMenu.layoutParams as ViewGroup.MarginLayoutParams
        // Only right and bottom margins are set, in pixels from dimension resources, because the
        // menu was just placed on the right side.
        coverLayoutParams.setMargins(
            0,
            0,
            ResourceUtils.getDimensionPixelSize(R.dimen.history_fab_margin_horizontal),
            ResourceUtils.getDimensionPixelSize(R.dimen.history_fab_margin_bottom)
        )
        coverFabLayout.fabMenu.layoutParams = coverLayoutParams

        fabAddFolder = coverFabLayout.findViewById(R.id.fab_add_folder)
        val fabScan = coverFabLayout.findViewById<BadgeFab>(R.id.fab_scan)
        for (view in arrayOf(fabAddFolder, fabScan)) {
            view.setOnClickListener(this)
        }

        btnBack.setOnClickListener(this)

        // The indicator always starts with a single root node labelled with the history tab name;
        // deeper nodes come from the folderPath observer registered below.
        folderIndicator.run {
            reset()
            addNode(
                FolderHolder.Node(
                    ResourceUtils.getString(R.string.tab_name_history),
                    ItemData.ROOT
                )
            )
            setOnNodeClickListener(AboutFolderNodeListener(this@HistoryFragment))
            historyDataModel.folderPath.observe(viewLifecycleOwner, AboutFolderObserver(this))
        }


        mRecyclerView.isClickable = false
        mRecyclerView.clipToPadding = false
        mRecyclerView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mRecyclerView.isVerticalScrollBarEnabled = true
        // The third argument is false for this folder list and true for the search list below; the
        // application context is used only when no activity is attached.
        historyAdapter = HistoryAdapter(
            activity ?: AppContextHolder.appContext!!,
            this, false
        )
        // The adapter follows the fragment lifecycle; onDestroyView removes it again so a
        // recreated view does not leave the old adapter registered.
        lifecycle.addObserver(historyAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = historyAdapter
        historyAdapter.listener = ItemClickListener(this)

        // observeForever is not bound to the view lifecycle, so onDestroyView must remove this
        // same searchObserver instance; otherwise every recreated view would add another observer.
        historyDataModel.historyList.observeForever(searchObserver)


        mSearchRecyclerView.isClickable = false
        mSearchRecyclerView.clipToPadding = false
        mSearchRecyclerView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mSearchRecyclerView.isVerticalScrollBarEnabled = true

        searchAdapter = HistoryAdapter(
            activity ?: AppContextHolder.appContext!!,
            this, true
        )
        mSearchRecyclerView.layoutManager = LinearLayoutManager(activity)
        mSearchRecyclerView.adapter = searchAdapter
        searchAdapter.listener = SearchResultClickListener(this)
        // Search results are observed with the view lifecycle owner, so they detach on their own
        // when the view is destroyed.
        historyDataModel.searchResults.observe(viewLifecycleOwner, SearchObserver(this))

        // The parent and the inflated entrance view are both hidden once the same preference flag
        // that hideCreateFolders writes is set.
        createFoldersEntranceParent.visibility =
            if (PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false)) View.GONE else View.VISIBLE
        createFolderEntranceView?.visibility =
            if (PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false)) View.GONE else View.VISIBLE

        // Must run after historyAdapter is assigned, because setEditMode calls setAllChecked and
        // notifyDataSetChanged on it.
        setEditMode(false)
        searchKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Every edit starts a new search, including an empty one. searchActive and the clear
            // icon then follow whether the box holds text; for example, the clear button sets the
            // text to null, which arrives here as empty and hides the icon again.
            override fun afterTextChanged(editable: Editable?) {
                historyDataModel.search(editable.toString())
                if (editable.toString().isEmpty()) {
                    searchTextClear.visibility = View.GONE
                    searchActive = false
                } else {
                    searchActive = true
                    searchTextClear.visibility = View.VISIBLE
                }
            }
        })
        // These four keyed values from the app-wide holder are observed with the view lifecycle
        // owner, so they stop delivering when the view is destroyed; the integer arguments are
        // passed through to those observer classes unchanged.
        AppViewModel.Holder.instance.run {
            get("sldfje_xnnue").observe(
                viewLifecycleOwner, ItemObserver(this@HistoryFragment, 4)
            )
            get("ssdke_xnnue").observe(
                viewLifecycleOwner, EventObserver(this@HistoryFragment, 2)
            )
            get("sdjgkewjglwelgwelkefwg").observe(
                viewLifecycleOwner, LiveDataObserver()
            )
            get("jmoivnei_snsiqbbv").observe(
                viewLifecycleOwner, ObserverFactory(this@HistoryFragment)
            )
        }
        return layout
    }

    /**
     * Bound in onCreateView; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchKeyword: EditText
    lateinit var btnCancel: View
    lateinit var btnSelectAll: TextView
    lateinit var btnMove: View
    lateinit var btnCopy: View
    lateinit var btnEmail: View
    lateinit var btnDel: View
    lateinit var title: TextView
    lateinit var mIvDel: ImageView
    lateinit var btnPermium: ImageView
    lateinit var searchBt: ViewGroup
    lateinit var searchView: ViewGroup
    lateinit var mIvClose: ImageView
    lateinit var mIvSettings: ImageView
    lateinit var mSearchViewClose: ImageView
    lateinit var coverFabLayout: CoverFabLayout
    lateinit var mRecyclerView: SlideRecyclerView

    lateinit var fabAddFolder: BadgeFab

    lateinit var mRecyclerEmptyStatus: ViewGroup
    lateinit var searchAdapter: HistoryAdapter
    lateinit var mSearchRecyclerView: RecyclerView
    lateinit var searchTextClear: View
    lateinit var mBottomToolbar: ViewGroup
    lateinit var topMenuLayout: View

    /**
     * Nullable because the entrance stub is inflated only while the dismiss flag is unset;
     * onDestroyView resets all three.
     */
    var createFolderEntranceView: View? = null
    var createFolderEntrance: ViewGroup? = null
    var createFolderEntranceClose: View? = null

    /**
     * Releases what onCreateView attached (ads, the lifecycle observer and the forever observer)
     * and then clears every store held by ViewModelProviderHelper.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseAds()
        // Guards against a view torn down before the adapter was assigned, where removeObserver
        // would hit an uninitialized lateinit.
        if (::historyAdapter.isInitialized) {
            lifecycle.removeObserver(historyAdapter)
        }
        historyDataModel.historyList.removeObserver(searchObserver)
        createFolderEntranceView = null
        createFolderEntrance = null
        createFolderEntranceClose = null
        // Clears each store and then the map itself, so view models kept there are released along
        // with this view whenever an activity is still attached.
        if (activity != null) {
            val stores = ViewModelProviderHelper.stores
            for ((_, store) in stores) {
                store.clear()
            }
            stores.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        updatePremiumButton()
        // Reports the tracking event only when the named package is installed and only for a
        // resume that follows a set backEnabled.
        if (backEnabled) {
            if (AppInstallChecker.isAppInstalled(AppContextHolder.appContext!!, "pdf.document.reader")) {
                EventTracker.track("jump_to_reader_entrance", "download_success", "history_entrance")
            }
        }
        backEnabled = false
        // One-shot flag: the email action sets it so returning from the chooser keeps the list as
        // it was. The resume after that reloads normally.
        if (skipResumeReload) {
            skipResumeReload = false
        } else {
            historyDataModel.loadFolder(historyDataModel.currentFolder)
        }
        setFullscreenUi()

        if (!PrefsHelper.fakeVip()) releaseAds()

        // The badge is shown when billing is not allowed. The fab_add_folder click reads showBadge
        // to choose between the premium screen and the folder dialog, so this line also decides
        // what that button does.
        fabAddFolder.setShowBadge(!Billing.instance.isBillingAllowed())
    }

    /**
     * Destroys every held ad and then empties the map, so repeated calls from onResume and
     * onDestroyView do nothing after the first.
     */
    fun releaseAds() {
        adItemBeans.values.forEach { it?.destroy() }
        adItemBeans.clear()
    }

    val shareAsText = true
    /**
     * Ad beans keyed by string; releaseAds destroys and removes them.
     */
    val adItemBeans = ConcurrentHashMap<String, AdItemBean>()

    /**
     * Gives share code the selected item's document, or null when nothing is selected or the item
     * carries no data.
     */
    override fun getDocument(): DocumentInfo? {
        return selectedItem?.data?.document
    }

    /**
     * 显示文件个数为空的界面
     *
     * @param isEmpty 列表是否为空
     */
    fun showEmptyStatus(isEmpty: Boolean) {
        if (isEmpty) {
            mRecyclerEmptyStatus.visibility = View.VISIBLE
        } else {
            mRecyclerEmptyStatus.visibility = View.GONE
        }
    }

    /**
     * Computed once per fragment instance, so getFileTitle and getFilePath share one base name; a
     * prefix X gives X.docx and X.txt.
     */
    val fileNamePrefix: String = newOcrWordTitle()

    /**
     * Only the selected state changes the look; the text colour is set to the main tone on every
     * call.
     */
    fun updateSelectAllButton(isSelectAll: Boolean) {
        val selectAllButton = getSelectAllButton()
        selectAllButton.isSelected = isSelectAll
        selectAllButton.setTextColor(ResourceUtils.getColor(R.color.main_tone_color))
    }

    fun getSelectAllButton(): TextView {
        return btnSelectAll
    }

    /**
     * Kept as a field so onDestroyView can remove the exact instance registered with
     * observeForever.
     */
    val searchObserver = ObserverAdapter(this, 4)

    /**
     * Set by the email action and consumed by the next onResume.
     */
    var skipResumeReload = false

    /**
     * Before any action, a row the user swiped open is scrolled back to zero so it does not stay
     * open behind the action.
     */
    override fun onClick(view: View?) {
        // 收起已滑开的条目
        val slideItem = mRecyclerView.slideItemView
        if (slideItem != null && slideItem.scrollX != 0) {
            slideItem.scrollTo(0, 0)
        }
        when (view?.id) {
            // Edit mode is blocked while createFolderEntranceVisible is true.
            R.id.top_menu_del -> {
                if (!createFolderEntranceVisible) setEditMode(true)
            }
            // The FAB and the indicator come back only outside multi-select, because setEditMode
            // and setTopBarMode keep them hidden in edit mode.
            R.id.close_search_view -> {
                searchKeyword.hideKeyboard()
                setFullscreenUi()
                searchView.visibility = View.GONE
                if (!multiSelectMode) {
                    coverFabLayout.visibility = View.VISIBLE
                    folderIndicator.visibility = View.VISIBLE
                }
            }
            R.id.search_view -> {
                searchKeyword.hideKeyboard()
                setFullscreenUi()
            }
            R.id.et_search_keyword -> {
                searchKeyword.isCursorVisible = true
            }
            R.id.iv_clear_search_text -> {
                searchKeyword.text = null
            }
            // Opening search clears the old keyword and results before showing the panel, so stale
            // matches are never shown.
            R.id.rl_search -> {
                searchKeyword.text = null
                historyDataModel.clearSearch()
                searchView.visibility = View.VISIBLE
                searchKeyword.showKeyboard()
                searchKeyword.isCursorVisible = true
                coverFabLayout.visibility = View.GONE
                folderIndicator.visibility = View.GONE
            }
            // 全选
            R.id.btn_select_all -> {
                // Flips the button state. For example, a click while unselected gives true, checks
                // every item (unless selectAllToggled was set) and enables delete. Only btnDel is
                // changed; move, copy and email keep their state.
                val selectAll = !getSelectAllButton().isSelected
                updateSelectAllButton(selectAll)
                if (!selectAllToggled) historyAdapter.setAllChecked(selectAll)
                btnDel.isEnabled = selectAll
                selectAllToggled = false
            }

            // 删除
            R.id.btn_del -> {
                handleDeleteClick(null)
            }

            R.id.top_menu_back -> {
                // With nodes [root, A, B], nodeCount is 3, so index 1 (A) is opened through the
                // model. With only the root, the fragment back stack is popped, but only if it has
                // entries and state is not saved, since popping after state is saved is not
                // allowed.
                val nodeCount = folderIndicator.nodeCount
                if (nodeCount > 1) {
                    val holder = folderIndicator.adapter.nodes.getOrNull(
                        nodeCount - 2
                    )
                    if (holder is FolderHolder.Node) {
                        historyDataModel.openFolder(holder.folder)
                    }
                } else {
                    val fragmentActivity = requireActivity()
                    if (fragmentActivity.supportFragmentManager.backStackEntryCount > 0 && !fragmentActivity.supportFragmentManager.isStateSaved) {
                        fragmentActivity.supportFragmentManager.popBackStack()
                    }
                }
            }
            // 取消
            AppLovinR.id.btn_cancel -> {
                setEditMode(false)
            }

            // 扫描
            R.id.fab_scan -> {
                // In embedded mode, scanning returns to the previous fragment instead of opening
                // CaptureFragment. temporary_mode is posted true in both cases.
                coverFabLayout.fabMenu.collapse()
                if (PdfRepository.embeddedMode) {
                    val fragmentActivity = requireActivity()
                    if (fragmentActivity.supportFragmentManager.backStackEntryCount > 0 && !fragmentActivity.supportFragmentManager.isStateSaved) {
                        fragmentActivity.supportFragmentManager.popBackStack()
                    }
                } else {
                    ue25.ษ(requireActivity(), CaptureFragment::class.java, Bundle().apply {
                        putString("back_fragment_tag", HistoryFragment::class.java.name)
                    }, HistoryFragment::class.java.name, 106)
                }
                AppViewModel.Holder.instance.get("temporary_mode")
                    .postValue(true)
            }

            // 选择设置
            R.id.top_menu_settings -> {
                requireActivity().showFragment(SettingsFragment::class.java, null, true)
            }

            // 创建文件夹入口
            R.id.create_folder_entrance -> {
                EventTracker.track(
                    "create_folders", "click", "history_entrance"
                )
                // The entrance checks Billing directly, while the floating button uses the badge
                // that onResume derived from the same check.
                if (!Billing.instance.isBillingAllowed()) {
                    context?.let {
                        Billing.launchPremium(it, "add_folder_by_history_entrance_premium")
                    }
                } else {
                    context?.let {
                        AddFolderDialog(
                            it, AddFolderCallback(
                                this, "create_success_by_history_entrance"
                            )
                        ).show()
                    }
                }
            }
            // 创建文件夹浮动按钮
            R.id.fab_add_folder -> {
                EventTracker.track(
                    "create_folders", "click", "history_float_btn"
                )
                coverFabLayout.fabMenu.collapse()
                when {
                    // The showBadge value set in onResume from isBillingAllowed decides between
                    // the premium flow and the folder dialog.
                    fabAddFolder.showBadge -> {
                        context?.let {
                            Billing.launchPremium(
                                it, "add_folder_by_history_float_btn_premium"
                            )
                        }
                    }

                    else -> {
                        context?.let {
                            AddFolderDialog(
                                it, AddFolderCallback(
                                    this, "create_success_by_history_float_btn"
                                )
                            ).show()
                        }
                    }
                }
            }
            // 创建文件夹入口关闭按钮
            R.id.history_create_folders_entrance_close -> {
                hideCreateFolders()
            }

            // 跳转购买页面
            R.id.btn_permium -> {
                val ctx = context ?: AppContextHolder.appContext!!
                Billing.launchPremium(ctx, "history_premium")
            }

            R.id.btn_move -> {
                // An empty selection makes moveItems return without doing anything, but edit mode
                // is left either way.
                moveItems(historyAdapter.getSelectedFiles())
                setEditMode(false)
            }

            R.id.btn_copy -> {
                copyItems(historyAdapter.getSelectedFiles())
                setEditMode(false)
            }

            R.id.btn_email -> {
                // Items without a document file path are dropped. Each remaining path becomes a
                // content URI under the authority packageName plus .fileprovider, which
                // FileProvider requires to match a declared provider. If no app can take the
                // chooser, the exception is only printed.
                val files = historyAdapter.getSelectedFiles()
                context?.let {

                    val pdfPaths = files.mapNotNull { fileItem ->
                        val item = fileItem.data
                        item?.document?.filePath
                    }
                    val uris = ArrayList<Uri>()
                    for (filePath in pdfPaths) {
                        val pdfFile = File(filePath)
                        // 使用FileProvider生成Uri
                        val uri = FileProvider.getUriForFile(
                            it, "${it.packageName}.fileprovider", pdfFile
                        )
                        uris.add(uri)
                    }

                    val email = Intent(Intent.ACTION_SEND_MULTIPLE)
                    email.type = "application/pdf"
                    email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

                    val intent = Intent.createChooser(email, ResourceUtils.getString(R.string.pdf_operation_email_to))

                    try {
                        it.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                    }
                }
                // Set even when context is null, so the next resume skips one reload.
                skipResumeReload = true
            }
        }
    }

    /**
     * Entering or leaving, selection is cleared and the four actions start disabled at 0.3 alpha.
     * The adapter is told to redraw so rows switch between edit and normal display, and row
     * sliding is turned off while selecting.
     */
    fun setEditMode(multiSelect: Boolean) {
        multiSelectMode = multiSelect

        updateSelectAllButton(false)
        historyAdapter.setAllChecked(false)
        setViewsEnabled(false, btnMove, btnCopy, btnEmail, btnDel)
        mBottomToolbar.visibility = if (multiSelect) View.VISIBLE else View.GONE
        folderIndicator.visibility = if (multiSelect) View.GONE else View.VISIBLE

        mIvDel.visibility = if (multiSelect) View.GONE else View.VISIBLE
        searchBt.visibility = if (multiSelect) View.GONE else View.VISIBLE
        // Same condition as updatePremiumButton, with edit mode also hiding the button.
        btnPermium.visibility =
            if (!multiSelect && PremiumConfig.getInstance().showPremiumEntry && !isPurchased()) View.VISIBLE
            else View.GONE

        createFoldersEntranceParent.visibility =
            if (multiSelect || PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false)) View.GONE
            else View.VISIBLE


        historyAdapter.editMode = multiSelect
        historyAdapter.notifyDataSetChanged()

        mRecyclerView.setIsSupportSlide(!multiSelect)
        setTopBarMode(multiSelect)

        // Re-anchors the list: in edit mode it spans from the top menu to the bottom toolbar;
        // otherwise it spans from the entrance parent to the folder indicator.
        val covsyParams = mRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        covsyParams.bottomToTop = if (multiSelect) mBottomToolbar.id else folderIndicator.id

        covsyParams.topToBottom = if (multiSelect) topMenuLayout.id else createFoldersEntranceParent.id
        mRecyclerView.layoutParams = covsyParams
    }


    /**
     * Edit mode hides settings, delete, close, the FAB, both titles and back. Normal mode uses
     * purchase state to show either title or title2 together with the back button.
     */
    @SuppressLint("RestrictedApi")
    fun setTopBarMode(isEditMode: Boolean) {
        btnCancel.visibility = if (isEditMode) View.VISIBLE else View.GONE
        getSelectAllButton().visibility = if (isEditMode) View.VISIBLE else View.GONE
        if (isEditMode) {
            mIvSettings.visibility = View.GONE
            mIvDel.visibility = View.GONE
            mIvClose.visibility = View.GONE
            coverFabLayout.visibility = View.GONE
            title.visibility = View.GONE
            title2.visibility = View.GONE
            btnBack.visibility = View.GONE
        } else {
            val vip = isPurchased()
            title.visibility = if (vip) View.GONE else View.VISIBLE
            title2.visibility = if (vip) View.VISIBLE else View.GONE
            btnBack.visibility = if (vip) View.VISIBLE else View.GONE
            mIvSettings.visibility = View.VISIBLE
            mIvDel.visibility = View.VISIBLE
            mIvClose.visibility = View.GONE
            coverFabLayout.visibility = View.VISIBLE
        }
    }

    /**
     * An empty list returns before the model is touched; otherwise the files and the MOVE type go
     * to the model, and the type's enum name goes in the arguments bundle.
     */
    fun moveItems(files: List<FileItem>) {
        if (files.isEmpty()) return
        val operateType = HistoryDataModel.ClipOperateType.MOVE
        historyDataModel.setClipFiles(files, operateType)
        requireActivity().showFragment(ClipOperationFragment::class.java, Bundle().apply {
            putString("dogmwn_snqin", operateType.name)
        }, true)
    }

    /**
     * Same flow as moveItems with the COPY type.
     */
    fun copyItems(files: List<FileItem>) {
        if (files.isEmpty()) return
        val operateType = HistoryDataModel.ClipOperateType.COPY
        historyDataModel.setClipFiles(files, operateType)
        requireActivity().showFragment(ClipOperationFragment::class.java, Bundle().apply {
            putString("dogmwn_snqin", operateType.name)
        }, true)
    }

    /**
     * In multi-select, a selected select-all button makes deleteFiles receive null instead of the
     * checked files, and edit mode is left after deleting. A single delete first stores the item
     * in selectedItem so deletePdf acts on it. Nothing appears when getDeleteDialog returns null.
     */
    fun handleDeleteClick(item: FileItem?) {
        if (multiSelectMode) {
            getDeleteDialog()?.run {
                deleteText = ResourceUtils.getString(R.string.tips_delete_mutil_item)
                onDialogReady = { _: Dialog ->
                    if (getSelectAllButton().isSelected) {
                        historyDataModel.deleteFiles(null)
                    } else {
                        historyDataModel.deleteFiles(historyAdapter.getSelectedFiles())
                    }
                    setEditMode(false)
                }
            }
        } else {
            getDeleteDialog()?.deleteText = ResourceUtils.getString(R.string.tips_delete_decument)
            selectedItem = item
            getDeleteDialog()?.onDialogReady = { _: Dialog -> deletePdf() }
        }
        getDeleteDialog()?.show()
    }

    override fun getFileTitle(): String {
        return "${fileNamePrefix}.docx"
    }

    override fun getFilePath(): String {
        return "${fileNamePrefix}.txt"
    }

    /**
     * Falls back to PdfManager.defaultText when there is no selected item, document or OCR text.
     */
    override fun getOcrText(): String {
        val info = selectedItem?.data?.document
        return info?.ocrText ?: PdfManager.defaultText
    }

    override fun shouldShareAsText(): Boolean {
        return shareAsText
    }

    override fun exportText() {
        shareText()
    }

    /**
     * Wraps selectedItem in a one-element list; does nothing when no item is selected.
     */
    override fun deletePdf() {
        selectedItem?.run {
            val files = listOf(this)
            historyDataModel.deleteFiles(files)
        }
    }

    /**
     * Collects page paths in page order and saves them only when there is a document, a context
     * and at least one page.
     */
    override fun saveDocument() {
        selectedItem?.let {
            val info = it.data?.document
            if (info != null) {
                context?.let { ctx ->
                    val pagePaths = ArrayList<String>()
                    info.pages.forEach { page ->
                        pagePaths.add(page.path)
                    }
                    if (pagePaths.isNotEmpty()) {
                        PdfOperationHelper.apply {
                            val paths = pagePaths.toTypedArray()
                            saveImages(ctx, *paths)
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes by the document's file name; skipped when no item, document or context is
     * available.
     */
    override fun refreshContent() {
        selectedItem?.let {
            val info = it.data?.document
            if (info != null) {
                context?.let { ctx ->
                    PdfOperationHelper.refreshFile(ctx, info.fileName)
                }
            }
        }
    }

    override fun onDataUpdate() {
    }

    companion object {

        /**
         * Static, so its value is shared by every instance; the keyword watcher sets it to whether
         * the search box holds text.
         */
        @JvmField
        var searchActive: Boolean = false

        /**
         * True in embedded mode, or when the stored int (0 when absent) equals
         * PrefsHelper.unlockCode().
         */
        @JvmStatic
        fun isPurchased(): Boolean {
            val isPurchased =
                PrefsHelper.getPreferences().getInt("kkwnksdslmc", 0) == PrefsHelper.unlockCode()
            return PdfRepository.embeddedMode || isPurchased
        }

        /**
         * Enabled views get full alpha and disabled ones 0.3, so the state is visible as well as
         * functional.
         */
        @JvmStatic
        fun setViewsEnabled(enabled: Boolean, vararg views: View) {
            views.forEach {
                it.isEnabled = enabled
                it.alpha = if (enabled) 1.0f else 0.3f
            }
        }

        /**
         * Stores the item first, so later share or delete actions target it. Any item whose
         * document type is not 1, including a null lookup, goes to showDirectoryOrEmpty. Only a
         * PdfDocumentFile with a path is opened, and only while a context is attached.
         */
        @JvmStatic
        fun openItem(fragment: HistoryFragment, item: FileItem?) {
            fragment.selectedItem = item
            val pdfDocumentFile = PdfRepository.getDocumentInfo(item)
            if (pdfDocumentFile?.type != 1) {
                fragment.showDirectoryOrEmpty()
                return
            }

            val pdfFile = PdfRepository.getDocumentInfo(item)?.let {
                if (it is PdfDocumentFile) it else null
            }
            pdfFile?.pdfFilePath?.let { filePath ->
                fragment.context?.let { ctx ->
                    PdfOperationHelper.openPdf(ctx, filePath)
                }
            }
        }
    }

    /**
     * Persists the dismiss flag so later views skip inflating the stub and setEditMode keeps the
     * parent hidden. The entrance view is removed only if it is a direct child of the root, and
     * the adapter is then redrawn.
     */
    fun hideCreateFolders() {
        PrefsHelper.getPreferences().putBoolean("skdwelkgkkvmdkfjewkgj", true)
        createFolderEntrance?.visibility = View.GONE
        createFoldersEntranceParent.visibility = View.GONE
        (view as? ViewGroup)?.removeView(createFolderEntranceView)
        historyAdapter.notifyDataSetChanged()
    }

    // 隐藏状态栏和导航栏
    fun setFullscreenUi() {
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again; this is
        // reapplied on resume and when the search panel closes.
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    // 是否显示顶部升级按钮
    fun updatePremiumButton() {
        // Same visibility rule as setEditMode; the listener is attached only when the button
        // becomes visible.
        btnPermium.run {
            val visible = PremiumConfig.getInstance().showPremiumEntry && !isPurchased()
            if (visible) setOnClickListener(this@HistoryFragment)
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

}
