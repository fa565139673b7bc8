/*
 * Shows a folder's history entries in a list, with a breadcrumb of folders, a search overlay, a
 * multi-select edit mode with a bottom toolbar, and floating buttons to add a folder or scan.
 * onCreateView looks up every view, sends their clicks to the one onClick dispatcher, and builds
 * two HistoryListAdapter instances: one fed by the shared HistoryDataModel's listData, the other
 * by its resultList for search. setEditMode and setTopMenuSearchMode switch visibility across the
 * top menu, toolbar, breadcrumb and button layout, and re-anchor the list between them. The share
 * and delete paths store the target in selectedItem before calling the overrides that read its
 * owning document. onResume reloads the current folder unless the email action set
 * skipNextRefresh.
 */
package unnamed

import android.annotation.SuppressLint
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
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.getbase.floatingactionbutton.extension.BadgeFab
import com.obmeren.pdf.ad.AdSlot
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.folder.FolderHolder
import com.obmeren.pdf.function.folder.FolderIndicator
import com.obmeren.pdf.function.history.HistoryDataModel
import com.obmeren.pdf.function.history.HistoryOperateFragment
import com.obmeren.pdf.function.history.item.SlideRecyclerView
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.BaseShareFragment
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.ShowAddFolderDialog1
import com.obmeren.pdf.ui.showFragment
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.filesys.isFile
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.obmeren.pdf.ui.widget.fab.CoverFabLayout
import com.obmeren.pdf.utils.AddFolderDialog
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.FunctionAdapter
import pdf.document.scanner.pro.R

/**
 * The fragment is the click listener for every button it wires, and it supplies the share and
 * export overrides of BaseShareFragment, which all read the document through selectedItem.
 */
class HistoryFragment2 : BaseShareFragment(), View.OnClickListener, HistoryActionListener {
    lateinit var historyRecyclerView: SlideRecyclerView
    lateinit var searchRecyclerView: RecyclerView
    lateinit var emptyStatusView: ViewGroup
    lateinit var searchButton: ViewGroup
    lateinit var folderIndicator: FolderIndicator
    lateinit var settingsIcon: ImageView
    lateinit var btnBack: View
    lateinit var btnSelectAll: TextView
    lateinit var btnMove: View
    lateinit var searchView: ViewGroup
    /**
     * Stays null when the stub is not inflated because the stored flag is already true, and is
     * reset to null in onDestroyView.
     */
    var createFolderEntranceView: View? = null
    lateinit var btnCancel: View
    lateinit var bottomToolbar: ViewGroup
    lateinit var topMenuLayout: View
    lateinit var coverFabLayout: CoverFabLayout
    /**
     * Read once in onResume, which logs an event only if this is true and the named package is
     * installed, then clears it.
     */
    var checkReaderOnResume = false
    lateinit var searchAdapter: HistoryListAdapter
    lateinit var deleteIcon: ImageView
    lateinit var closeIcon: ImageView
    lateinit var btnDel: View
    lateinit var title2: TextView
    lateinit var searchViewClose: ImageView
    private lateinit var title: TextView
    lateinit var createFoldersEntranceParent: View
    lateinit var searchTextClear: View
    lateinit var btnPremium: ImageView
    lateinit var btnCopy: View
    /**
     * Set by the email action so the next onResume skips the folder reload; it is consumed after
     * one resume.
     */
    var skipNextRefresh = false
    lateinit var historyDataModel: HistoryDataModel
    /**
     * When true, the next select-all click flips the button state without checking every row; each
     * click resets it to false.
     */
    @JvmField
    var selectAllToggled = false
    var createFolderEntrance: ViewGroup? = null
    /**
     * Mirrors the editable argument of setEditMode; closeSearch and showDeleteDialog read it to
     * choose their behaviour.
     */
    var isMultiSelectMode = false
    /**
     * Target of the share overrides and of the single-item delete; it is set by shareItem and by
     * showDeleteDialog outside multi-select.
     */
    var selectedItem: HistoryItem? = null
    lateinit var historyAdapter: HistoryListAdapter
    var createFoldersEntranceClose: View? = null
    lateinit var fabAddFolder: BadgeFab
    lateinit var btnEmail: View
    lateinit var searchKeyword: EditText
    /**
     * Always true, so isPdfShareNeeded always returns true.
     */
    private val isHistoryEnabled = true
    val itemList = ArrayList<Any>()
    var isEditable = true
    /**
     * Null values are allowed; cancelPendingTasks calls refresh on each value that is not null and
     * then empties the map.
     */
    val pendingTasks = ConcurrentHashMap<String, AdSlot?>()
    /**
     * Computed once for each fragment instance, so getTitle and getDocumentName share one base
     * name and differ only by extension.
     */
    private val exportBaseName: String = newOcrWordTitle()
    /**
     * Kept in a field because it is registered with observeForever, and onDestroyView must pass
     * this same instance to removeObserver.
     */
    private val stateObserver = HistoryStateObserver(this, 3)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Obtained before the views are wired, because the observers and listeners set up below
        // read this model.
        historyDataModel = ViewModelUtilsKt.activityViewModel(requireActivity(), HistoryDataModel::class.java) as HistoryDataModel
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        topMenuLayout = view.findViewById(R.id.top_menu_layout)
        btnCancel = view.findViewById(com.applovin.compat.R.id.btn_cancel)
        btnSelectAll = view.findViewById(R.id.btn_select_all)
        btnMove = view.findViewById(R.id.btn_move)
        btnCopy = view.findViewById(R.id.btn_copy)
        btnEmail = view.findViewById(R.id.btn_email)
        btnDel = view.findViewById(R.id.btn_del)
        title = view.findViewById(R.id.top_menu_title)
        deleteIcon = view.findViewById(R.id.top_menu_del)
        btnPremium = view.findViewById(R.id.btn_permium)
        searchButton = view.findViewById(R.id.rl_search)
        searchView = view.findViewById(R.id.search_view)
        searchKeyword = view.findViewById(R.id.et_search_keyword)
        closeIcon = view.findViewById(R.id.top_menu_close)
        settingsIcon = view.findViewById(R.id.top_menu_settings)
        searchViewClose = view.findViewById(R.id.close_search_view)
        coverFabLayout = view.findViewById(R.id.cover_fab_layout)
        historyRecyclerView = view.findViewById(R.id.history_recyclerview)
        emptyStatusView = view.findViewById(R.id.history_list_empty)
        searchRecyclerView = view.findViewById(R.id.rv_search_recycleview)
        searchTextClear = view.findViewById(R.id.iv_clear_search_text)
        bottomToolbar = view.findViewById(R.id.rl_bottom_toolbar)
        title2 = view.findViewById(R.id.top_menu_title2)
        btnBack = view.findViewById(R.id.top_menu_back)
        folderIndicator = view.findViewById(R.id.folder_indicator)
        createFoldersEntranceParent = view.findViewById(R.id.viewstub_parent)

        // The Flow helper lays out the four toolbar buttons; their ids are set here in code.
        val bottomFlow = view.findViewById<Flow>(R.id.rl_bottom_flow_view)
        bottomFlow.setReferencedIds(
            intArrayOf(
                R.id.btn_move, R.id.btn_copy, R.id.btn_email, R.id.btn_del,
            )
        )

        // viewstub inflate
        if (!PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false)) {
            // The stub is inflated only while the stored flag is false; a ViewStub can be inflated
            // only once.
            createFolderEntranceView =
                view.findViewById<ViewStub>(R.id.create_folder_entrance_viewstub).inflate()
        }
        // Both lookups stay null when the stub was not inflated, and the listener loop below skips
        // null entries.
        createFolderEntrance = createFolderEntranceView?.findViewById(R.id.create_folder_entrance)
        createFoldersEntranceClose = createFolderEntranceView?.findViewById(R.id.history_create_folders_entrance_close)

        searchKeyword.filters = arrayOf<InputFilter>(NoNewlineSlashFilter())

        val views = listOf<View?>(
            btnCancel,
            btnSelectAll,
            btnMove,
            btnCopy,
            btnEmail,
            btnDel,
            deleteIcon,
            settingsIcon,
            searchButton,
            searchView,
            searchKeyword,
            searchViewClose,
            closeIcon,
            searchTextClear,
            createFolderEntrance,
            createFoldersEntranceClose,
        )
        // The entrance views may be null here, so the ?. call leaves them without a listener.
        for (v in views) {
            v?.setOnClickListener(this)
        }

        // Runs before setTopMenuSearchMode(false) so the premium button has its listener and
        // visibility before the top menu is first set.
        updatePremiumButton()
        setTopMenuSearchMode(false)

        coverFabLayout.setPosition(CoverFabLayout.Position.RIGHT)
        val marginsHorizontal = ResourceUtils.getDimensionPixelSize(R.dimen.history_fab_margin_horizontal)
        val marginsBottom = ResourceUtils.getDimensionPixelSize(R.dimen.history_fab_margin_bottom)
        // The layout params are read, their margins changed, and then assigned back, so the button
        // menu is laid out again with the right and bottom margins from resources.
        coverFabLayout.fabMenu.apply {
            val layoutParams = layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, marginsHorizontal, marginsBottom)
            setLayoutParams(layoutParams)
        }

        fabAddFolder = coverFabLayout.findViewById<BadgeFab>(R.id.fab_add_folder)
        val fabScan = coverFabLayout.findViewById<BadgeFab>(R.id.fab_scan)
        val fabs = arrayOf(fabAddFolder, fabScan)
        for (fab in fabs) {
            fab.setOnClickListener(this)
        }
        btnBack.setOnClickListener(this)
        folderIndicator.apply {
            setupRecyclerView()
            // The root node is labelled with the history tab name and pushed first, so the
            // breadcrumb always starts at ROOT.
            val root = FolderHolder.FolderNodeHolder(ResourceUtils.getString(R.string.tab_name_history), FileSysEntry.ROOT)
            pushNode(root)
            setOnNodeClickListener(NodeClickListener(this@HistoryFragment2))
        }
        // Each emission rebuilds the breadcrumb: it is cut back to the root, then every entry
        // except ROOT is pushed in order. For example, [ROOT, A, B] gives the nodes History, A, B,
        // and ROOT is filtered so it is not pushed a second time.
        historyDataModel.fileSysLiveData.observe(viewLifecycleOwner) { folders ->
            folderIndicator.trimToRoot()
            for (node in folders.filter { it != FileSysEntry.ROOT }) {
                folderIndicator.pushNode(FolderHolder.FolderNodeHolder(node.name, node))
            }
        }
        historyRecyclerView.apply {
            isClickable = false
            clipToPadding = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isVerticalScrollBarEnabled = true
            // The context falls back to the application context when the fragment is detached; the
            // third argument is false here and true for the search adapter.
            historyAdapter = HistoryListAdapter(activity ?: AppContextHolder.appContext, this@HistoryFragment2, false)
            // The adapter observes the fragment's lifecycle, not the view's, so onDestroyView
            // removes it explicitly.
            lifecycle.addObserver(historyAdapter)
            layoutManager = LinearLayoutManager(activity)
            adapter = historyAdapter
            historyAdapter.listener = AdapterListenerA(this@HistoryFragment2)
            // observeForever is bound to no lifecycle, so this observer stays attached until
            // onDestroyView removes it.
            historyDataModel.listData.observeForever(stateObserver)
        }
        searchRecyclerView.apply {
            isClickable = false
            clipToPadding = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isVerticalScrollBarEnabled = true
            searchAdapter = HistoryListAdapter(activity ?: AppContextHolder.appContext,
                this@HistoryFragment2, true)
            layoutManager = LinearLayoutManager(activity)
            adapter = searchAdapter
            searchAdapter.listener = SearchResultClickListener(this@HistoryFragment2)
        }
        historyDataModel.resultList.observe(viewLifecycleOwner) { items ->
            // The list is replaced, then the whole adapter is redrawn.
            searchAdapter.items = items.toMutableList()
            searchAdapter.notifyDataSetChanged()
        }

        // Both the entrance container and the inflated entrance are hidden once the stored flag is
        // true.
        createFoldersEntranceParent.isVisible = PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false).not()
        createFolderEntranceView?.isVisible = PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false).not()

        // Called only after both adapters exist, because setEditMode uses historyAdapter.
        setEditMode(false)
        searchKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends the full query to the model, even an empty one. The clear icon and
            // the companion flag hasSearchText follow whether the text is empty.
            override fun afterTextChanged(s: Editable?) {
                historyDataModel.updateSearchData(s.toString())
                if (s.toString().isEmpty()) {
                    searchTextClear.isVisible = false
                    hasSearchText = false
                } else {
                    hasSearchText = true
                    searchTextClear.isVisible = true
                }
            }
        })

        // Each of these five observers is bound to viewLifecycleOwner, so it detaches when the
        // view is destroyed.
        AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").observe(viewLifecycleOwner, FragmentEventObserver(this, 3))
        AnalyticsTracker.Instances.flagStore.getLiveData("ssdke_xnnue").observe(viewLifecycleOwner, HistoryEventObserver(this, 0))
        AnalyticsTracker.Instances.flagStore.getLiveData("sytcqeqw").observe(viewLifecycleOwner, HistoryEventObserver(this, 1))
        AnalyticsTracker.Instances.flagStore.getLiveData("sdjgkewjglwelgwelkefwg").observe(viewLifecycleOwner, SimpleEventObserver())
        AnalyticsTracker.Instances.flagStore.getLiveData("jmoivnei_snsiqbbv").observe(viewLifecycleOwner, IndexedEventObserver(this, 4))

        return view
    }

    /**
     * Teardown order: pending tasks are refreshed and dropped, the adapter and the forever
     * observer are detached, the entrance reference is released, and then, if still attached to an
     * activity, every store in viewModelStores is cleared and the map is emptied.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelPendingTasks()
        // historyAdapter is lateinit, so it is only touched if onCreateView got far enough to
        // assign it.
        if (::historyAdapter.isInitialized) {
            lifecycle.removeObserver(historyAdapter)
        }
        historyDataModel.listData.removeObserver(stateObserver)
        createFolderEntranceView = null
        if (activity != null) {
            val map = ViewModelUtilsKt.viewModelStores
            for (e in map.entries) {
                e.value.clear()
            }
            map.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        updatePremiumButton()
        // The flag is cleared on every resume, whether or not the event was logged.
        if (checkReaderOnResume && LinkOpener.isPackageInstalled(AppContextHolder.appContext, "pdf.document.reader")) {
            AnalyticsLogger.log("jump_to_reader_entrance", "download_success", "history_entrance")
        }
        checkReaderOnResume = false
        // A skipped refresh applies to one resume only; the next resume reloads
        // historyDataModel.currentFs again.
        if (skipNextRefresh) {
            skipNextRefresh = false
        } else {
            historyDataModel.updateData(historyDataModel.currentFs)
        }
        restoreSystemUi()
        // Pending tasks are refreshed and cleared only when ads are enabled; otherwise nothing
        // happens here.
        if (!PrefsHelper.isAdsEnabled()) {
        } else {
            cancelPendingTasks()
        }
        // The badge is shown when paying is not allowed, and the fab_add_folder click reads this
        // badge to choose between the pay page and the folder dialog.
        fabAddFolder.showBadge = !Billing.isPayAllowed()
    }

    /**
     * The button gets its listener and is shown only when the pay page is enabled and premium is
     * not unlocked; otherwise it is hidden.
     */
    private fun updatePremiumButton() {
        btnPremium.apply {
            if (isPayPageEnabled() && !isPremiumUnlocked()) {
                setOnClickListener(this@HistoryFragment2)
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    override fun isPdfShareNeeded() = isHistoryEnabled

    /**
     * Values are copied into a list before the map is cleared, so refresh runs on that snapshot;
     * null entries are skipped.
     */
    private fun cancelPendingTasks() {
        val tasks = pendingTasks.values.toList().also { pendingTasks.clear() }
        tasks.forEach { it?.refresh() }

    }

    /**
     * A disabled view is dimmed to 0.3 alpha and an enabled one is restored to 1. setEditMode uses
     * this to disable the four toolbar buttons.
     */
    internal fun setViewsEnabled(enabled: Boolean, vararg views: View) {
        for (v in views) {
            v.isEnabled = enabled
            v.alpha = if (enabled) 1f else 0.3f
        }
    }

    /**
     * For example, a base name of X gives X.txt.
     */
    override fun getTitle(): String = "${exportBaseName}.txt"

    /**
     * An empty selection does nothing. Otherwise the items are stored in the model as a COPY clip
     * before HistoryOperateFragment opens, and that fragment receives the operation name in its
     * arguments.
     */
    fun copySelected(selected: List<HistoryItem>) {
        if (selected.isEmpty()) return
        historyDataModel.setClipData(selected, HistoryDataModel.ClipOperateType.COPY)
        requireActivity().showFragment(HistoryOperateFragment::class.java, bundleOf(
            "dogmwn_snqin" to HistoryDataModel.ClipOperateType.COPY.name
        ), true)
    }

    /**
     * b sets only the selected state; the text color is set to the same color for either state.
     */
    fun updateSelectAllState(b: Boolean) {
        btnSelectAll.isSelected = b
        btnSelectAll.setTextColor(ResourceUtils.getColor(R.color.main_tone_color))
    }

    override fun onClick(v: View?) {
        // A row left slid open is scrolled back before any click is handled. If slidingView is
        // null, the comparison is true but the scrollTo call does nothing.
        if (historyRecyclerView.slidingView?.scrollX != 0) {
            historyRecyclerView.slidingView?.scrollTo(0, 0)
        }
        when (v?.id) {
            com.applovin.compat.R.id.btn_cancel -> setEditMode(false)
            R.id.btn_select_all -> {
                // The select-all state is flipped, pushed to every row unless selectAllToggled is
                // set, and copied to the delete button's enabled state.
                btnSelectAll.isSelected = !btnSelectAll.isSelected
                updateSelectAllState(btnSelectAll.isSelected)
                if (!selectAllToggled) historyAdapter.setAllChecked(btnSelectAll.isSelected)
                btnDel.isEnabled = btnSelectAll.isSelected
                selectAllToggled = false
            }
            R.id.btn_move -> {
                // Move and copy leave edit mode at once. Email stays in edit mode and sets
                // skipNextRefresh so that returning from the chooser does not reload the list.
                moveSelected(historyAdapter.checkedFiles)
                setEditMode(false)
            }
            R.id.btn_copy -> {
                copySelected(historyAdapter.checkedFiles)
                setEditMode(false)
            }
            R.id.btn_email -> {
                sendEmail(historyAdapter.checkedFiles)
                skipNextRefresh = true
            }
            R.id.btn_del -> {
                // With a null item in multi-select mode, the dialog deletes the checked rows, or
                // passes null when select-all is on.
                showDeleteDialog(null)
            }
            R.id.top_menu_del -> {
                // Edit mode is entered from the delete icon only while isEditable is false.
                if (!isEditable) {
                    setEditMode(true)
                }
            }
            R.id.btn_permium -> {
                // Falls back to the application context; the !! throws if both are null.
                Billing.startPayPage(context ?: AppContextHolder.appContext!!, "history_premium")
            }
            R.id.rl_search -> {
                showSearch()
            }
            // Tapping the search overlay itself hides the keyboard and reapplies the immersive
            // system UI flags.
            R.id.search_view -> {
                searchKeyword.hideKeyboard()
                restoreSystemUi()
            }
            R.id.close_search_view -> {
                closeSearch()
            }
            R.id.et_search_keyword -> {
                searchKeyword.isCursorVisible = true
            }
            R.id.top_menu_settings -> {
                requireActivity().showFragment(SettingsFragment::class.java, null, true)
            }
            R.id.create_folder_entrance -> {
                AnalyticsLogger.log("create_folders", "click", "history_entrance")
                // Without pay permission the pay page opens; otherwise the add-folder dialog is
                // shown with this entrance's label.
                if (!Billing.isPayAllowed()) {
                    context?.let {
                        Billing.startPayPage(it, "add_folder_by_history_entrance_premium")
                    }
                } else {
                    context?.let {
                        AddFolderDialog(it, ShowAddFolderDialog1(this, "create_success_by_history_entrance")).show()
                    }
                }
            }
            R.id.fab_add_folder -> {
                AnalyticsLogger.log("create_folders", "click", "history_float_btn")
                coverFabLayout.fabMenu.collapse()
                // The badge state, set in onResume from Billing.isPayAllowed, decides between the
                // pay page and the folder dialog.
                if (fabAddFolder.showBadge) {
                    context?.let {
                        Billing.startPayPage(it, "add_folder_by_history_float_btn_premium")
                    }
                } else {
                    context?.let {
                        AddFolderDialog(it, ShowAddFolderDialog1(this, "create_success_by_history_float_btn")).show()
                    }
                }
            }
            R.id.history_create_folders_entrance_close -> {
                hideCreateFoldersEntrance()
            }
            R.id.fab_scan -> {
                coverFabLayout.fabMenu.collapse()
                // When everything is unlocked, this pops back instead of opening the capture
                // screen. The pop runs only when the back stack is not empty and the state is not
                // saved, since FragmentManager throws on a pop after state is saved.
                if (FeatureFlags.unlockedAll) {
                    requireActivity().takeIf { a -> a.supportFragmentManager.backStackEntryCount > 0
                            && !a.supportFragmentManager.isStateSaved }?.supportFragmentManager?.popBackStack()
                } else {
                    requireActivity().showFragment(CaptureFragment::class.java, bundleOf(
                        "back_fragment_tag" to HistoryFragment2::class.java.name
                    ), true)
                }
                // Posted on both paths; postValue delivers the value on the main thread.
                AnalyticsTracker.Instances.flagStore.getLiveData("temporary_mode").postValue(true)
            }
            R.id.top_menu_back -> {
                // Above the root, this jumps to the node before the last one: with nodes [History,
                // A, B], nodeCount is 3 and index 1 gives A. At the root it pops the back stack
                // under the same guard as fab_scan.
                val nodeCount = folderIndicator.nodeCount
                if (nodeCount > 1) {
                    // 上一层
                    val previousNode = folderIndicator.adapter.nodes.getOrNull(nodeCount - 2)
                    if (previousNode is FolderHolder.FolderNodeHolder) {
                        historyDataModel.jumpDir(previousNode.fs)
                    }
                } else {
                    requireActivity().takeIf { a -> a.supportFragmentManager.backStackEntryCount > 0
                            && !a.supportFragmentManager.isStateSaved }?.supportFragmentManager?.popBackStack()
                }
            }
            R.id.iv_clear_search_text -> {
                // 清除搜索框
                searchKeyword.setText(null)
            }
        }
    }

    /**
     * setEditMode passes its editable value as search. True shows cancel and select-all and hides
     * the rest. False shows either title, or title2 with the back button, depending on premium.
     */
    @SuppressLint("RestrictedApi")
    fun setTopMenuSearchMode(search: Boolean) {
        btnCancel.isVisible = search
        btnSelectAll.isVisible = search
        if (search) {
            settingsIcon.isVisible = false
            deleteIcon.isVisible = false
            closeIcon.isVisible = false
            coverFabLayout.isVisible = false
            title.isVisible = false
            title2.isVisible = false
            btnBack.isVisible = false
        } else {
            // When premium is unlocked, title2 and the back button are shown instead of title.
            val c = isPremiumUnlocked()
            title.isVisible = !c
            title2.isVisible = c
            btnBack.isVisible = c
            settingsIcon.isVisible = true
            deleteIcon.isVisible = true
            closeIcon.isVisible = false
            coverFabLayout.isVisible = true
        }
    }

    /**
     * Clearing the text first runs afterTextChanged with an empty query, which hides the clear
     * icon, before the model's search state is cleared.
     */
    fun showSearch() {
        // enter search mode
        searchKeyword.setText(null)
        historyDataModel.searchClearup()
        searchView.isVisible = true
        searchKeyword.showKeyboard()
        searchKeyword.isCursorVisible = true
        coverFabLayout.isVisible = false
        folderIndicator.isVisible = false
    }

    /**
     * The buttons and the breadcrumb come back only outside multi-select, since edit mode keeps
     * the breadcrumb hidden.
     */
    fun closeSearch() {
        searchKeyword.hideKeyboard()
        restoreSystemUi()
        searchView.isVisible = false
        if (!isMultiSelectMode) {
            coverFabLayout.isVisible = true
            folderIndicator.isVisible = true
        }
    }

    /**
     * Sets fullscreen, hidden navigation and sticky immersive flags. Callers reapply them after
     * the keyboard is hidden and on each resume.
     */
    fun restoreSystemUi() {
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * The flag is stored first so later views never inflate the entrance again. The views are then
     * hidden, the inflated entrance is removed from the root if it is a direct child, and the list
     * is redrawn.
     */
    fun hideCreateFoldersEntrance() {
        PrefsHelper.getPreferences().putBoolean("skdwelkgkkvmdkfjewkgj", true)
        createFolderEntrance?.isVisible = false
        createFoldersEntranceParent.isVisible = false
        (view as? ViewGroup)?.removeView(createFolderEntranceView)
        historyAdapter.notifyDataSetChanged()
    }

    fun moveSelected(selected: List<HistoryItem>) {
        if (selected.isEmpty()) return
        historyDataModel.setClipData(selected, HistoryDataModel.ClipOperateType.MOVE)
        requireActivity().showFragment(HistoryOperateFragment::class.java, bundleOf(
            "dogmwn_snqin" to HistoryDataModel.ClipOperateType.MOVE.name
        ), true)
    }

    /**
     * The share goes through reloadContent, which shares the PDF of the item's owning document.
     */
    fun shareItem(item: HistoryItem) {
        selectedItem = item
        reloadContent()
    }

    /**
     * Shares every crop image path of the owning document. It does nothing with no selection, no
     * owner, no context, or no pages.
     */
    override fun refreshContent() {
        val document = (selectedItem?.value as FileSysEntry?)?.owner ?: return
        val context = context ?: return
        val paths = ArrayList<String>()
        for (page in document.cropPaths) {
            paths.add(page.path)
        }
        if (paths.isNotEmpty()) {
            PdfOperationHelper.shareImages(context, *paths.toTypedArray())
        }
    }

    override fun exportText() {
        shareContent()
    }

    override fun reloadContent() {
        val document = (selectedItem?.value as FileSysEntry?)?.owner ?: return
        val context = context ?: return
        PdfOperationHelper.sharePdf(context, document.pdfPath)
    }

    /**
     * Null when nothing is selected or the entry has no owning document.
     */
    override val pdfDocument: PdfDocument?
        get() = (selectedItem?.value as FileSysEntry?)?.owner

    /**
     * Falls back to PdfManager.cropDir when no owning document's secondName is available.
     */
    override fun getFileName(): String {
        return (selectedItem?.value as FileSysEntry?)?.owner?.secondName ?: PdfManager.cropDir
    }

    /**
     * Deletes only the selected item; showDeleteDialog uses this as the single-item confirm
     * action.
     */
    override fun onEngineReady() {
        val item = selectedItem
        if (item != null) {
            historyDataModel.clearup(listOf(item))
        }
    }

    /**
     * Shares the base name with getTitle, with a .docx extension.
     */
    override fun getDocumentName(): String = "${exportBaseName}.docx"

    /**
     * Renames the row in the lifecycle scope, so the work is cancelled with the fragment; a
     * document's stored config takes the new name too.
     */
    fun renameItem(item: HistoryItem, fileName: String) {
        val entry = item.value as FileSysEntry
        lifecycleScope.launch {
            // Only files update the stored config, keyed by entry.length, and this finishes before
            // the model rename, which runs for files and folders alike.
            if (entry.isFile()) {
                PdfDataHelper.updateFileName(entry.length, fileName)
            }
            historyDataModel.updateFileName(entry, fileName)
        }
    }

    /**
     * Entries without an owning document are dropped. Each PDF path becomes a content URI from the
     * packageName.fileprovider authority and is sent in one ACTION_SEND_MULTIPLE chooser. If no
     * activity can handle it, the exception is only printed.
     */
    private fun sendEmail(checkedFiles: List<HistoryItem>) {
        context?.let { ctx ->
            val files = checkedFiles.mapNotNull { (it.value as FileSysEntry).owner?.pdfPath }
            val uriList = ArrayList<Uri>()
            files.forEach {
                val pdfFile = File(it)
                val uri1 = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", pdfFile)
                uriList.add(uri1)
            }
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "application/pdf"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
            val chooser = Intent.createChooser(intent, ResourceUtils.getString(R.string.pdf_operation_email_to))
            try {
                ctx.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wraps a lambda as an Observer. Equality and hashCode come from the wrapped function, so two
     * wrappers around the same lambda compare equal, which lets removeObserver match them.
     */
    class FunctionObserver<T>(private val callbackHolder: kotlin.jvm.functions.Function1<T, Unit>): Observer<T>, FunctionAdapter {

        override fun onChanged(t: T) {
            callbackHolder.invoke(t)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                val that = other as? FunctionAdapter
                return this.getFunctionDelegate() == that?.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun getFunctionDelegate(): kotlin.Function<*> = callbackHolder
    }

    /**
     * Every call clears all checks and disables the four toolbar buttons. Edit mode hides the
     * breadcrumb, search and premium button, stops row sliding, and anchors the list between the
     * top menu and the toolbar; otherwise it sits between the entrance container and the
     * breadcrumb.
     */
    fun setEditMode(editable: Boolean) {
        isMultiSelectMode = editable
        updateSelectAllState(false)
        historyAdapter.setAllChecked(false)
        setViewsEnabled(false, btnMove, btnCopy, btnEmail, btnDel)
        bottomToolbar.isVisible = editable
        folderIndicator.isVisible = !editable
        deleteIcon.isVisible = !editable
        searchButton.isVisible = !editable
        btnPremium.isVisible = !editable && isPayPageEnabled() && !isPremiumUnlocked()
        createFoldersEntranceParent.isVisible = editable.not() && PrefsHelper.getPreferences().getBoolean("skdwelkgkkvmdkfjewkgj", false).not()
        historyAdapter.selectionMode = editable
        historyAdapter.notifyDataSetChanged()
        historyRecyclerView.setIsSupportSlide(!editable)
        setTopMenuSearchMode(editable)
        // The params are read, changed, and assigned back so the new constraints take effect in
        // layout.
        historyRecyclerView.layoutParams = (historyRecyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = (if (editable) topMenuLayout else createFoldersEntranceParent).id
            bottomToTop = if (editable) bottomToolbar.id else folderIndicator.id
        }
    }

    fun setEmptyStatusVisible(isVisible: Boolean) {
        if (isVisible) {
            emptyStatusView.visibility = View.VISIBLE
        } else {
            emptyStatusView.visibility = View.GONE
        }
    }

    /**
     * In multi-select, confirming deletes either everything selected through select-all (null is
     * passed) or the checked rows, then leaves edit mode. Otherwise the item becomes selectedItem
     * and confirming calls onEngineReady.
     */
    fun showDeleteDialog(item: HistoryItem?) {
        if (isMultiSelectMode) {
            deleteConfirmDialog.deleteDetail = ResourceUtils.getString(R.string.tips_delete_mutil_item)
            deleteConfirmDialog.onDialogReady = {
                if (btnSelectAll.isSelected) {
                    historyDataModel.clearup(null)
                } else {
                    historyDataModel.clearup(historyAdapter.checkedFiles)
                }
                setEditMode(false)
            }
        } else {
            deleteConfirmDialog.deleteDetail = ResourceUtils.getString(R.string.tips_delete_decument)
            selectedItem = item
            deleteConfirmDialog.onDialogReady = { onEngineReady() }
        }
        deleteConfirmDialog.show()
    }

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance; the search text watcher
         * keeps it in step with whether the query is empty.
         */
        @JvmField
        var hasSearchText = false

        /**
         * Pay page config 10 is on while its switch (from the selected product, else the
         * default) is not 0.
         */
        @JvmStatic
        fun isPayPageEnabled(): Boolean {
            val config = Billing.payPage
            // For example, a selected product with switch 0 gives false; with no selected product
            // and a default switch of 2, it gives true.
            return (config.selectedProduct?.switchValue ?: config.repository.getDefaultSwitch()) != 0
        }

        /**
         * True when FeatureFlags.unlockedAll is set, or when the stored int, which reads as 0 if
         * nothing is stored, equals PrefsHelper.unlockCode().
         */
        @JvmStatic
        fun isPremiumUnlocked(): Boolean {
            val matched = PrefsHelper.getPreferences().getInt("kkwnksdslmc", 0) == PrefsHelper.unlockCode()
            return FeatureFlags.unlockedAll || matched
        }
    }
}
