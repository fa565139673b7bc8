/*
 * Shows a document page beside a horizontal strip of image filters and returns the chosen result
 * to a shared LiveData store. A page key posted to filterLiveData is decoded through BitmapCache
 * into BitmapCallbackImpl, which stores sourceBitmap, gives the adapter a thumbnail and selects
 * the filter named in the key. Applying a filter animates its name, renders and saves a JPEG off
 * the main thread, caches the file path by filter name, and shows the file with Glide. Done
 * publishes a FilterResCache holding that path and the selected filter.
 */
package com.obmeren.pdf.function.filter

import com.bumptech.glide.Glide
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.ui.widget.LoadingView2
import com.obmeren.pdf.utils.launchWithCatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import com.obmeren.pdf.ui.BaseFragment
import unnamed.BitmapCache
import unnamed.FilterBean
import unnamed.FilterCacheKey
import unnamed.FilterCoverAdapter
import unnamed.FilterResCache
import unnamed.ImageFilters
import unnamed.AnalyticsTracker
import unnamed.MarginItemDecoration
import unnamed.dpToPx
import unnamed.saveBitmapToDefaultDir

class FilterFragment : BaseFragment(), View.OnClickListener {
    lateinit var btnCancel: View
    lateinit var btnDone: View
    lateinit var imageView: ImageView
    lateinit var filterCoverView: FilterCoverView
    lateinit var filterAllSwitch: View
    lateinit var filterAllLayout: View
    lateinit var filterLoadingView: LoadingView2
    lateinit var filterListView: RecyclerView
    lateinit var filterNameView: TextView
    lateinit var filterNameDivider: View

    /**
     * Stays null until onViewCreated builds it, so later uses go through safe calls.
     */
    var filterAdapter: FilterCoverAdapter? = null

    /**
     * Read from the arguments in onViewCreated; only "1" picks the alternative result entry on
     * Done.
     */
    var filterKey: String = "0"
    var showFilterAll = true

    /**
     * saveAndLoad returns early while this is null, so applying a filter before the page has
     * loaded changes only the label.
     */
    var sourceBitmap: Bitmap? = null
    var selectedFilter: FilterBean? = null
    /**
     * Mirrors the switch's selected state and is copied into the chosen filter's selected flag on
     * Done.
     */
    var allFiltersSelected = false

    val bitmapLoader: BitmapCache = BitmapCache.INSTANCE

    /**
     * Maps filter name to saved JPEG path; the null key is the unfiltered original. Each filter is
     * rendered and saved once per view, then reused until onDestroyView clears the map.
     */
    val savedFilterPaths = LinkedHashMap<String?, String>()

    @Suppress("UNCHECKED_CAST")
    val filterLiveData: MutableLiveData<FilterCacheKey> =
        AnalyticsTracker.Instances.flagStore.getLiveData("gieyddqbnvn_sbtf") as MutableLiveData<FilterCacheKey>
    /** The page posted to this screen is decoded off the main thread and handed to BitmapCallbackImpl. */
    val filterObserver = Observer<FilterCacheKey> { key ->
        key?.origin?.let { bitmapLoader.load(it, BitmapCallbackImpl(this, key)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered with observeForever here and removed in onDestroyView, so pages posted
        // between the two are handled whatever the lifecycle state.
        filterLiveData.observeForever(filterObserver)
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filterLiveData.removeObserver(filterObserver)
        filterListView.adapter = null
        savedFilterPaths.clear()
    }

    override fun onResume() {
        super.onResume()
        filterAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the key is "0" and the switch row is shown.
        filterKey = arguments?.getString("llskldndhhgb_jsdnn") ?: "0"
        showFilterAll = arguments?.getBoolean("buienviuwbn_andsivn") ?: true

        imageView = view.findViewById(R.id.image_view)
        filterNameView = view.findViewById(R.id.filter_name)
        filterNameDivider = view.findViewById(R.id.filter_name_divider)

        filterAllLayout = view.findViewById<View>(R.id.filter_all_layout).apply {
            if (!showFilterAll) {
                visibility = View.GONE
            }
        }
        filterAllSwitch = view.findViewById(R.id.filter_all_switch)
        filterCoverView = view.findViewById(R.id.filter_cover_view)
        filterListView = view.findViewById(R.id.filter_list)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnDone = view.findViewById(R.id.btn_done)
        filterLoadingView = view.findViewById(R.id.loading_view2)

        filterCoverView.applyState(0)

        // Builds one FilterBean per entry of filterPackets, taking name and needBuy from the same
        // index of the parallel arrays. For example, filterNeedBuy[2] = 1 makes the third bean
        // need buying. Those arrays must be at least as long as filterPackets.
        filterAdapter = FilterCoverAdapter().apply {
            setData(ArrayList<FilterBean>().apply {
                ImageFilters.filterPackets.forEachIndexed { index, pack ->
                    add(FilterBean().apply {
                        name = ImageFilters.filterNames[index]
                        type = 0
                        packetName = pack
                        needBuy = ImageFilters.filterNeedBuy[index] != 0
                    })
                }
            })
            itemSelectedListener = FilterInitAction(this@FilterFragment)
        }
        filterListView.addItemDecoration(MarginItemDecoration())
        filterListView.layoutManager =
            LinearLayoutManager(filterListView.context, RecyclerView.HORIZONTAL, false)
        filterListView.adapter = this.filterAdapter

        arrayOf(
            filterAllSwitch,
            filterCoverView,
            btnCancel,
            btnDone,
        ).forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_cancel -> ensureBackStackEntry()
            R.id.btn_done -> {
                ensureBackStackEntry()
                // Done copies the switch state into the chosen filter before publishing it.
                selectedFilter?.run {
                    selected = allFiltersSelected
                }
                // The path is looked up by the selected filter's name. With no filter chosen the
                // key is null, which yields the original's path only if the cover view saved it
                // earlier.
                AnalyticsTracker.Instances.flagStore.getLiveData(
                    if (filterKey == "1") "mpesszocermnwe_dmnau" else "mpermnwe_dmnau"
                ).setValue(FilterResCache(savedFilterPaths[selectedFilter?.name], selectedFilter))
            }

            R.id.filter_all_switch ->
                filterAllSwitch.apply {
                    isSelected = !isSelected
                    allFiltersSelected = isSelected
                }

            // Hides the switch row, renders the original on the main thread, then makes the cover
            // opaque and clears the list selection.
            R.id.filter_cover_view -> {
                if (showFilterAll) {
                    filterAllLayout.visibility = View.GONE
                }
                lifecycleScope.launchWithCatch {
                    withContext(Dispatchers.Main) {
                        applyFilter(null)
                    }
                    updateCoverState(true)
                }
            }

            else -> {
            }
        }
    }

    /**
     * The divider is hidden when the name is empty, as happens for the null filter that stands for
     * the original.
     */
    private suspend fun applyFilter(filter: FilterBean?) {
        filterLoadingView.show()
        selectedFilter = filter
        filterNameView.apply {
            text = filter?.name
            filterNameDivider.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val animatorList = arrayListOf(
            createSlideAnimator { filterNameView.translationX = it },
            createSlideAnimator { filterNameDivider.translationX = it },
            // The name and its divider fade in while they slide, then fade out again.
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 500
                addUpdateListener { setNameAlpha(it.animatedValue as Float) }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 500
                addUpdateListener { setNameAlpha(it.animatedValue as Float) }
            },
        )
        // Timeline: the name slides for 600 ms while fading in for 500 ms. The fade-out starts
        // when the slide ends, at 600 ms, and finishes at 1100 ms. The divider's slide waits 100
        // ms and ends at 700 ms.
        AnimatorSet().apply {
            play(animatorList[0]).with(animatorList[2]).before(animatorList[3])
            play(animatorList[1]).after(100)
        }.start()
        // The loader is hidden only after the file is saved and the Glide request is made.
        withContext(Dispatchers.Default) {
            saveAndLoad(filter)
        }
        filterLoadingView.hide()
    }

    fun setNameAlpha(alpha: Float) {
        filterNameView.alpha = alpha
        filterNameDivider.alpha = alpha
    }

    suspend fun applyFilterInBackground(filter: FilterBean) {
        withContext(Dispatchers.Main) {
            applyFilter(filter)
        }
        // Dims the cover to 0.3 to show that a filter, not the original, is on screen.
        updateCoverState(false)
    }

    private suspend fun saveAndLoad(
        filter: FilterBean?,
    ) {
        val origin = sourceBitmap ?: return
        val filterName = filter?.name
        // A cached path is reused without rendering again; containsKey also matches the null key
        // of the original.
        val filteredPath = if (savedFilterPaths.containsKey(filterName)) {
            savedFilterPaths[filterName]
        } else {
            val filteredBitmap = withContext(Dispatchers.Default) {
                // The null filter saves the source bitmap as it is. A null result from
                // ImageFilters ends the call without saving or loading anything.
                if (filter != null) ImageFilters.applyFilter(origin, filter) else origin
            } ?: return

            // 保存
            val filePath = saveBitmapToDefaultDir(
                filteredBitmap,
                Bitmap.CompressFormat.JPEG
            )
            savedFilterPaths[filterName] = filePath
            filePath
        }
        // Glide is started on the main thread and loads the saved file by its path.
        withContext(Dispatchers.Main) {
            Glide.with(this@FilterFragment)
                .load(filteredPath)
                .into(imageView)
        }
    }

    private fun updateFilterAdapter(bitmap: Bitmap) {
        // The adapter's placeholder is a 60 dp square made from the page, scaled and
        // centre-cropped by extractThumbnail.
        filterAdapter?.placeholderBitmap = ThumbnailUtils.extractThumbnail(
            Bitmap.createBitmap(bitmap),
            dpToPx(60),
            dpToPx(60)
        )
    }

    /**
     * true returns to the original with the cover fully opaque and no list item selected; false
     * dims the cover.
     */
    fun updateCoverState(isGotoOrigin: Boolean) {
        if (isGotoOrigin) {
            filterCoverView.alpha = 1f
            filterAdapter?.apply {
                selectedPositions.clear()
                notifyDataSetChanged()
            }
        } else {
            filterCoverView.alpha = 0.3f
        }
    }

    class BitmapCallbackImpl(
        val fragment: FilterFragment,
        val key: FilterCacheKey
    ) : BitmapCache.BitmapCallback {
        override fun onBitmapLoaded(bitmap: Bitmap) {
            fragment.sourceBitmap = bitmap
            // Waits until the fragment is resumed before touching the adapter. The thumbnail is
            // built on the Default dispatcher first.
            fragment.lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.Default) {
                    fragment.updateFilterAdapter(bitmap)
                }
                fragment.filterAdapter?.run {
                    val name = key.filterName
                    // Defaults to the first item when no bean has the key's filter name. With
                    // duplicate names the last match wins: names A, B, B and key B select index 2.
                    var index = 0
                    getData().forEachIndexed { i, bean ->
                        if (bean.name == name) index = i
                    }
                    selectPosition(index)
                }
            }
        }
    }

    companion object {
        // Animates from a third of the screen width down to zero
        fun createSlideAnimator(callback: (Float) -> Unit): ValueAnimator {
            return DisplayMetrics().run {
                AppContextHolder.appContext!!.getSystemService(Context.WINDOW_SERVICE)
                    .let { it as WindowManager }.apply {
                        defaultDisplay.getMetrics(this@run)
                    }
                ValueAnimator.ofFloat(widthPixels / 3f, 0f).apply {
                    duration = 600
                    addUpdateListener { callback(it.animatedValue as Float) }
                }
            }
        }
    }
}
