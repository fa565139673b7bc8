/*
 * Shows a paged banner carousel: a ViewPager2 fed by a private adapter, plus a row of indicator
 * dots and a main-looper auto-scroll timer. updateCarousel fills the shared carouselItems list,
 * rebuilds one dot per item, installs a fresh adapter and, on the next pre-draw pass, may enlarge
 * the pager and this view to fit the aspect ratio. The page-change callback and the adapter both
 * map a pager position onto the list with position modulo size, so dots and banners agree while
 * looping. updateCarousel needs dotLayout and viewPager, so it must only run after
 * onFinishInflate.
 */
package com.obmeren.pdf.ui.widget

import com.bumptech.glide.Glide
import unnamed.DeviceUtils
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import pdf.document.scanner.pro.R

import unnamed.setVisible

class CarouselView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    lateinit var dotLayout: LinearLayout

    lateinit var viewPager: ViewPager2

    var autoScrollHandler: Handler? = null

    val autoScrollDelay = 4000L

    /**
     * Left margin given to every dot, including the first; variant 2 widens it to 10 dp.
     */
    var dotMarginStart: Float = DeviceUtils.dpToPxFloat(6.0f)

    var dotWidth = resources.getDimension(R.dimen.item_details_banner_nav_dot_width).toInt()
    var dotHeight =
        resources.getDimension(R.dimen.item_details_banner_nav_dot_height).toInt()

    /**
     * The first dot gets this width and all later dots get dotWidth.
     */
    var firstDotWidth =
        resources.getDimension(R.dimen.item_details_banner_nav_dot_width2).toInt()
    var selectedDotRes = R.drawable.shape_carousel_dot_select_bg
    var normalDotRes = R.drawable.shape_carousel_dot_normal_bg

    /**
     * When true, the height set in onPreDraw also reserves room for the dot strip below the pager.
     */
    var hasDotMargin = true

    /**
     * The same list instance is handed to each adapter, so clearing or refilling it changes what
     * the current adapter shows.
     */
    val carouselItems = ArrayList<Item>()

    // Banners shown when no items are supplied
    val defaultBanners = arrayListOf(
        R.drawable.premium_banner_01,
        R.drawable.premium_banner_02,
        R.drawable.premium_banner_03
    )


    /**
     * banner is drawn only when it is an Int drawable resource or a String loaded through Glide;
     * any other type leaves the recycled image unchanged.
     */
    data class Item(
        val banner: Any,
        val text: String?,
        @DrawableRes val placeholderImageResId: Int?
    )


    // ================== Adapter ==================
    private class CarouselAdapter(
        private val datas: ArrayList<Item>,
        private val aspectRatio: Double,
        private val loop: Boolean,
        @LayoutRes private val itemLayoutRes: Int?
    ) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(itemLayoutRes ?: R.layout.layout_carousel_item, parent, false)
            return CarouselViewHolder(view)
        }

        // In loop mode with two or more items the pager reports a huge count so paging forward
        // never reaches an end; one item or loop off gives the real size.
        override fun getItemCount(): Int = if (datas.size > 1 && loop) Int.MAX_VALUE / 2 else datas.size

        override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
            // Wraps the virtual position onto the real list, e.g. 3 items and position 7 give item
            // 1.
            val item = datas[position % datas.size]
            if (item.text.isNullOrEmpty()) {
                holder.text?.visibility = View.GONE
            } else {
                holder.text?.visibility = View.VISIBLE
                holder.text?.text = item.text
            }
            holder.image.apply {
                (this.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                    // Height-constrained ratio of width 1 to aspectRatio, so 0.69 makes the image
                    // 0.69 times as tall as it is wide.
                    it.dimensionRatio = "h,1:$aspectRatio"
                    layoutParams = it
                }
            }
            when (val banner = item.banner) {
                is Int -> {
                    holder.image.setImageResource(banner)
                    holder.loadingView.setVisible(false)
                }
                is String -> {
                    // The spinner stays visible until the Glide listener handles the result;
                    // drawable banners hide it at once.
                    holder.loadingView.setVisible(true)
                    Glide.with(holder.itemView.context)
                        .load(banner)
                        .placeholder(item.placeholderImageResId ?: 0)
                       .addListener(CarouselImageListener(holder.loadingView))
                        .into(holder.image)
                }
            }
        }


        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
        }

        override fun onViewDetachedFromWindow(holder: CarouselViewHolder) {
            super.onViewDetachedFromWindow(holder)
            // Hides the spinner whenever a page leaves the window; binding a String banner shows
            // it again.
            holder.loadingView.setVisible(false)
        }

        internal class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Nullable so a custom item layout may omit the caption; image and loading views are
             * required and throw if missing.
             */
            val text: TextView? = itemView.findViewById(R.id.text)
            val image: ImageView = itemView.findViewById<ImageView>(R.id.image)!!
            // 添加loading组件
            val loadingView: LoadingView3 = itemView.findViewById<LoadingView3>(R.id.loading)!!
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dotLayout = findViewById<LinearLayout>(R.id.dot_layout1)!!
        viewPager = findViewById<ViewPager2>(R.id.carouse_layout)!!
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The dot of the shown item takes the selected background, every other dot the normal
            // one.
            override fun onPageSelected(position: Int) {
                val count = dotLayout.childCount
                if (count == 0) return
                for (i in 0 until count) {
                    // Uses the same modulo as the adapter, e.g. 3 dots and position 4 highlight
                    // dot 1.
                    dotLayout.getChildAt(i).setBackgroundResource(if (i == position % count) selectedDotRes else normalDotRes)
                }
            }
        })
        hasDotMargin = true
        val lp = (viewPager.layoutParams as MarginLayoutParams)
        // Leaves a bottom gap under the pager for the dot row.
        lp.bottomMargin = resources.getDimension(R.dimen.carouse_view_dot_height).toInt()
        viewPager.layoutParams = lp
        // Passing null for aspectRatioHw keeps this view's own height unchanged on the first pass.
        updateCarousel(aspectRatioHw = null)
    }

    fun setBillingConfigId(id: Int) {
       updateCarousel(
           items = null,
           keepItems = true,
           aspectRatioHw2 = 0.69,
           aspectRatioHw = 0.69,
           loop = true,
           itemLayoutRes = null
       )
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN->{
                // Drops every pending auto-scroll post so the pager does not move while being
                // touched.
                autoScrollHandler?.removeCallbacksAndMessages(null)
            }
            MotionEvent.ACTION_UP->{
                scheduleAutoScroll()
            }
        }
        // Still returns the default result, so child views keep receiving the touch.
        return super.onInterceptTouchEvent(ev)
    }

    fun scheduleAutoScroll() {
        if (autoScrollHandler == null) {
            autoScrollHandler = Handler(context.mainLooper)
        }
        // Each call queues one more autoScrollTask run after 4000 ms.
        autoScrollHandler?.postDelayed(autoScrollTask, autoScrollDelay)
    }

   // Moves to the next banner and schedules the move after it.
   val autoScrollTask: Runnable = Runnable {
       // Advances by one virtual position; in loop mode the modulo in the adapter wraps this back
       // to the first banner.
       viewPager.currentItem = viewPager.currentItem + 1
       scheduleAutoScroll()
   }

    val variant: Int = 1

    fun updateCarousel(
        items:List<Item>? = null,
        variant: Int = this.variant,
        keepItems: Boolean = false,
        aspectRatioHw2: Double = 0.69,
        aspectRatioHw: Double? = aspectRatioHw2,
        loop: Boolean = true,
        @LayoutRes itemLayoutRes: Int? = null,
    ) {
        // Variant 2 swaps in the second set of dot sizes, spacing and drawables; other variants
        // keep the current values.
        if(variant == 2){
            dotMarginStart = DeviceUtils.dpToPxFloat(10.0f)
            dotWidth = resources.getDimension(R.dimen.item_details_banner_nav_dot_width1).toInt()
            firstDotWidth = resources.getDimension(R.dimen.item_details_banner_nav_dot_width2).toInt()
            dotHeight = resources.getDimension(R.dimen.item_details_banner_nav_dot_height1).toInt()
            selectedDotRes = R.drawable.shape_carousel_dot_select_bg2
            normalDotRes = R.drawable.shape_carousel_dot_normal_bg2
        }


        // keepItems reuses the current list as is; otherwise null or empty input falls back to the
        // three default banners.
        if (!keepItems) {
            carouselItems.clear()
            if (!items.isNullOrEmpty()) {
                carouselItems.addAll(items)
            } else {
                carouselItems.addAll(defaultBanners.map { banner -> Item(banner, null, null) })
            }
        }
        dotLayout.removeAllViews()
        val count = carouselItems.size
        // A single banner gets no dots, and onPageSelected then returns early because the row is
        // empty.
        if (count > 1) {
            for (i in 0 until count){
                val dot = ImageView(context)
                val dotStart = if(i == 0) firstDotWidth else dotWidth
                val layoutParams = LinearLayout.LayoutParams(dotStart,dotHeight)
                layoutParams.setMargins(dotMarginStart.toInt(),0,0,0)
                dot.layoutParams = layoutParams
                dotLayout.addView(dot)
            }
        }
        val adapter = CarouselAdapter(
            carouselItems,
            aspectRatioHw2,
            loop,
            itemLayoutRes
        )
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 2
        viewPager.setCurrentItem(0)
        // Runs once after layout, when the real width is known, then removes itself.
        viewPager.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewPager.viewTreeObserver.removeOnPreDrawListener(this)
                val w = this@CarouselView.width
                // Example: width 1000 and ratio 0.69 give a pager height of 690 px.
                val realH = (w * aspectRatioHw2).toInt()
                // Only enlarges the pager; a pager that is already tall enough is left as laid
                // out.
                if(realH > viewPager.height) {
                    viewPager.layoutParams = viewPager.layoutParams.apply {
                        width = w
                        height = realH
                    }
                    if(aspectRatioHw != null) {
                        this@CarouselView.layoutParams = this@CarouselView.layoutParams.apply {
                            // Own height is the width times aspectRatioHw plus the dot strip when
                            // hasDotMargin is set.
                            height = (w * aspectRatioHw).toInt() + (if (hasDotMargin) resources.getDimension(
                                R.dimen.carouse_view_dot_height
                            ).toInt() else 0)
                        }
                    }
                }
                // Returning false cancels this frame so the new sizes are laid out before anything
                // is drawn.
                return false
            }
        })
    }


}
