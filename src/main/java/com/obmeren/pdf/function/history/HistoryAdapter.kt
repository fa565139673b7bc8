/*
 * Renders a mixed history list (year and date headers, file and folder rows, a placeholder, a
 * banner ad, a reader entrance card and an empty-search row) in a RecyclerView. Each HistoryItem's
 * viewType is a layout resource id, so onCreateViewHolder inflates it directly and picks the
 * matching holder. Every inflated view keeps its holder in its tag, which is how the click
 * callbacks find the bound item and pass it to the OnItemActionListener. Selection lives in each
 * item's nullable selected flag, and selectionMode changes how rows draw. Changing either takes
 * effect only on the next bind. Lifecycle events received as a LifecycleObserver are relayed
 * through a LiveData that reader entrance holders watch to pause, resume or cancel their arrow
 * animation.
 */
package com.obmeren.pdf.function.history

import com.bumptech.glide.Glide
import unnamed.DeviceUtils
import unnamed.AppContextHolder
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.ad.AdItemBean
import com.obmeren.pdf.ad.FlowAdView
import com.obmeren.pdf.function.history.item.SlideRecyclerView
import com.obmeren.pdf.function.pdf.filesys.FileSysUtils
import com.obmeren.pdf.ui.HistoryFragment
import java.text.SimpleDateFormat
import java.util.Locale
import pdf.document.scanner.pro.R
import unnamed.AppInstallChecker
import unnamed.CheckChangeListener
import unnamed.DateFormatter
import unnamed.FileActionListener
import unnamed.FileItem
import unnamed.FileSys
import unnamed.FolderActionListener
import unnamed.FolderClickListener
import unnamed.HistoryItem
import unnamed.ItemClickListener
import unnamed.ResourceUtils

/**
 * reverseLayout switches file and folder rows to show a shortened path in place of the date and to
 * hide the page count. The fragment is used for Glide requests and the reader entrance actions.
 */
class HistoryAdapter(context: Context, val fragment: HistoryFragment, val reverseLayout: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener, LifecycleObserver {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Relay for lifecycle events. Assigning value means events must arrive on the main thread.
     */
    val lifecycleEvents = MutableLiveData<Lifecycle.Event>()

    /**
     * Replacing this list does not notify the adapter, so callers must trigger a refresh
     * themselves.
     */
    var items: List<HistoryItem<*>> = ArrayList()
    var selectionMode: Boolean = false
    var listener: OnItemActionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned layout id is passed back into onCreateViewHolder as viewType, so it must be one
     * of the layouts handled there.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders derived from BaseViewHolder can bind. Any other holder is left untouched.
        if (holder !is BaseViewHolder) {
            return
        }
        val item = items[position]
        holder.bind(position, item)
    }

    override fun onClick(v: View?) {
        // The tag was set to the holder in onCreateViewHolder. Views without such a tag are
        // ignored. The action argument is null for a plain tap.
        val viewHolder = v?.tag as? BaseViewHolder
        if (null != viewHolder) {
            listener?.onItemAction(viewHolder.item, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is itself the layout id, so it is inflated as is. An id not listed below throws
        // IllegalArgumentException.
        val view = layoutInflater.inflate(viewType, parent, false)
        val holder = when (viewType) {
            R.layout.history_list_item_year -> YearViewHolder(view)
            R.layout.history_list_item_date -> DateViewHolder(view)
            R.layout.history_list_item_folder -> FolderViewHolder(view)
            R.layout.history_list_item_file -> FileViewHolder(view)
            R.layout.history_list_item_placeholder -> PlaceholderViewHolder(view)
            R.layout.ad_item_bar -> BannerViewHolder(view)
            R.layout.history_list_item_jump_reader -> JumpReaderViewHolder(view)
            R.layout.history_list_item_search_empty -> SearchEmptyViewHolder(view)
            else -> throw IllegalArgumentException("View type not recognized")
        }
        // Click callbacks depend on this tag to get from a view back to its holder and item.
        view.tag = holder
        return holder
    }

    /**
     * ON_ANY delivers every lifecycle event here. Each one is pushed to lifecycleEvents for the
     * reader entrance holders.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycle(owner: LifecycleOwner, event: Lifecycle.Event) {
        lifecycleEvents.value = event
    }

    override fun onLongClick(v: View?): Boolean {
        // Always returns false, so the long press is never reported as consumed. The listener is
        // told only that one happened, with no item.
        return false.also {
            val viewHolder = v?.tag as? BaseViewHolder
            if (null != viewHolder) {
                listener?.onItemLongClick()
            }
        }
    }

    /**
     * Keeps only items that are FileItem instances and whose selected flag is true, so headers and
     * other item kinds never appear in the result.
     */
    fun getSelectedFiles(): ArrayList<FileItem> {
        val itemList = items.filter {
            it.selected == true && it is FileItem
        }

        // The result list is presized to the filtered count before the casts.
        return itemList.mapTo(ArrayList(itemList.size)) { it as FileItem }
    }

    /**
     * Items whose selected is null are treated as not selectable and skipped. Examples: [null,
     * true, true] gives true, [null, true, false] gives false, and a list with only nulls gives
     * false.
     */
    fun isAllSelected(): Boolean {
        var hasSelected = false
        var hasUnselected = false
        items.forEach {
            if (null == it.selected) {
                return@forEach
            }
            if (true == it.selected) {
                hasSelected = true
            } else {
                hasUnselected = true
            }
        }
        return hasSelected && !hasUnselected
    }

    /**
     * Only selectable items (non-null selected) change. The whole list is then redrawn so check
     * boxes and rows pick up the new state.
     */
    fun setAllChecked(isChecked: Boolean) {
        items.forEach {
            if (null == it.selected) {
                return@forEach
            }
            it.selected = isChecked
        }
        notifyDataSetChanged()
    }

    /**
     * The holder stores its bound item so click and action callbacks can report it.
     */
    abstract class BaseViewHolder(itemView: View) : SlideRecyclerView.SlideViewHolder(itemView) {
        var item: HistoryItem<*>? = null
        open fun bind(position: Int, item: HistoryItem<*>) {
            this.item = item
        }
    }

    inner class YearViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val yearText = itemView.findViewById<TextView?>(R.id.tv_year)

        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)
            yearText?.text = item.data as String
            // Year headers at the first two positions get zero padding. Other positions keep
            // whatever padding the view already has.
            if (position == 0 || position == 1) {
                itemView.setPadding(0, 0, 0, 0)
            }
        }
    }

    inner class DateViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val dateText = itemView.findViewById<TextView?>(R.id.tv_date)
        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)
            dateText?.text = item.data as String
        }
    }

    /**
     * Open so FolderViewHolder can reuse the same views and swap the slide action setup.
     */
    open inner class FileViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val iconCard = itemView.findViewById<CardView>(R.id.cv_icon)
        val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
        val timeText = itemView.findViewById<TextView?>(R.id.tv_time)
        val titleText = itemView.findViewById<TextView?>(R.id.tv_title)
        val detailText = itemView.findViewById<TextView?>(R.id.tv_detail)
        val checkBox = itemView.findViewById<CheckBox?>(R.id.cb_select)
        val itemLayout = itemView.findViewById<ViewGroup?>(R.id.rl_history_item_layout)

        /**
         * Three slide-out action slots. Their icons, labels and actions are set in init, and a
         * subclass can override them.
         */
        val slideExtraLayout = itemView.findViewById<View>(R.id.slide_extra_layout)
        val firstItem = itemView.findViewById<View>(R.id.first_item)
        val firstIcon = itemView.findViewById<ImageView>(R.id.first_icon)
        val firstDesc = itemView.findViewById<TextView>(R.id.first_desc)
        val secondItem = itemView.findViewById<View>(R.id.second_item)
        val secondIcon = itemView.findViewById<ImageView>(R.id.second_icon)
        val secondDesc = itemView.findViewById<TextView>(R.id.second_desc)
        val thirdItem = itemView.findViewById<View>(R.id.third_item)
        val thirdIcon = itemView.findViewById<ImageView>(R.id.third_icon)
        val thirdDesc = itemView.findViewById<TextView>(R.id.third_desc)

        private val typeIcon = itemView.findViewById<ImageView?>(R.id.iv_text_flag)
        private val underLine = itemView.findViewById<View>(R.id.under_line)
        val checkIcon = itemView.findViewById<ImageView?>(R.id.check_icon)

        init {
            firstIcon.setImageResource(R.drawable.icon_system_del_white)
            firstDesc.setText(R.string.edit_del)
            secondIcon.setImageResource(R.drawable.icon_system_rename)
            secondDesc.setText(R.string.edit_rename)
            thirdIcon.setImageResource(R.drawable.icon_system_more)
            thirdDesc.setText(R.string.edit_more)

            // The check box carries this holder in its tag, the same convention the adapter's
            // click handlers use.
            checkBox?.tag = this
            checkBox?.setOnCheckedChangeListener(CheckChangeListener(this@HistoryAdapter))
            itemLayout?.setOnLongClickListener(this@HistoryAdapter)
            itemLayout?.setOnClickListener(ItemClickListener(this@HistoryAdapter, this, itemView))
            // Each slot view is paired with its action key, and the pair is given to
            // FileActionListener.
            val itemArray = arrayOf(
                Pair(firstItem, "delete"),
                Pair(secondItem, "rename"),
                Pair(thirdItem, "more")
            )
            for (itemPair in itemArray.asList()) {
                itemPair.first.setOnClickListener(FileActionListener(itemView, this@HistoryAdapter, itemPair))
            }
        }

        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)
            val data = item.data as FileSys
            // A FileSys without a document stops binding here, and the row's views keep whatever a
            // recycled view last showed.
            val document = data.document ?: return


            if (null != timeText) {
                val time = DateFormatter.format(document.timestamp, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                timeText.text = time
            }

            titleText?.text = data.title

            val pageList = document.pages
            val pageSize = pageList.size
            // Page counts below ten are zero-padded: 7 shows "07", 0 shows "00", 12 shows "12".
            detailText?.text = if (pageSize < 10) "0$pageSize" else pageSize.toString()

            // The first page's image is the thumbnail. With no pages the path is null.
            Glide.with(fragment).load(pageList.getOrNull(0)?.imagePath).into(icon)

            // In selection mode the check box replaces the underline, and the time text is hidden
            // below.
            checkBox?.visibility = if (selectionMode) View.VISIBLE else View.GONE
            underLine?.visibility = if (selectionMode) View.GONE else View.VISIBLE
            checkBox?.isChecked = this.item?.selected == true

            if (null != timeText) {
                timeText.visibility = if (selectionMode) View.GONE else View.VISIBLE
                val isReverseLayout = reverseLayout
                // Reverse layout aligns the time text to the start and ellipsizes at the start, so
                // the tail of a long path stays visible.
                timeText.gravity = (if (isReverseLayout) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
                timeText.ellipsize = if (isReverseLayout) TextUtils.TruncateAt.START else null

                val params = timeText.layoutParams as ViewGroup.MarginLayoutParams
                // The 6dp left margin applies only in reverse layout and is reset to 0 otherwise,
                // so recycled views do not keep it.
                params.leftMargin = if (isReverseLayout) DeviceUtils.dpToPxFloat(6f).toInt() else 0
                timeText.layoutParams = params
            }
            if (null != typeIcon) {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource(
                    when (document.type) {
                        0 -> R.drawable.icon_system_pdf
                        1 -> R.drawable.icon_system_word
                        2 -> R.drawable.icon_system_text
                        else -> R.drawable.icon_system_pdf
                    })
            }
            // Everything below runs only in reverse layout.
            if (!reverseLayout) {
                return
            }

            checkIcon?.setImageResource(R.drawable.icon_system_file)
            // Posted so the text view has been laid out and width is real. Before layout the width
            // would be 0.
            timeText?.post {
                //shorten path based on  wrapped width
                val path = shortenPath(data, timeText.width)
                timeText.text = path
            }
            if (null != detailText) {
                detailText.visibility = View.GONE
            }
        }
    }

    /**
     * Inherits FileViewHolder's views and init. This init runs after the parent's, so its click
     * and slot listeners replace the ones set there.
     */
    inner class FolderViewHolder(itemView: View) : FileViewHolder(itemView) {

        init {
            firstIcon.setImageResource(R.drawable.icon_system_move_white)
            firstDesc.setText(R.string.pdfs_move)
            secondIcon.setImageResource(R.drawable.icon_system_rename)
            secondDesc.setText(R.string.edit_rename)
            thirdIcon.setImageResource(R.drawable.icon_system_del_white)
            thirdDesc.setText(R.string.edit_del)
            // This replaces the ItemClickListener that FileViewHolder's init attached to the same
            // layout.
            itemLayout?.setOnClickListener(FolderClickListener(this@HistoryAdapter, this, itemView))
            // Folder slots carry move, rename and delete, so the order differs from the file row's
            // delete, rename and more.
            val itemArray = arrayOf(
                Pair(firstItem, "move"),
                Pair(secondItem, "rename"),
                Pair(thirdItem, "delete")
            )
            for (itemPair in itemArray.asList()) {
                itemPair.first.setOnClickListener(FolderActionListener(itemView, this@HistoryAdapter, itemPair))
            }
        }

        /**
         * Does not call super.bind, which skips FileViewHolder's document handling. The data is
         * read from items by position instead of from the passed item.
         */
        override fun bind(position: Int, item: HistoryItem<*>) {
            this.item = item

            val data = items.getOrNull(position)?.data as? FileSys ?: return
            // Folders reported invalid stop binding after only the item has been stored.
            if (FileSysUtils.isInvalid(data)) {
                return
            }


            checkBox?.visibility = if (selectionMode) View.VISIBLE else View.GONE
            checkBox?.isChecked = this.item?.selected == true
            if (null != timeText) {
                val time = DateFormatter.format(data.date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()))
                timeText.text = time
                timeText.visibility = if (selectionMode) View.GONE else View.VISIBLE
                val isReverseLayout = reverseLayout
                timeText.gravity = (if (isReverseLayout) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
                timeText.ellipsize = if (isReverseLayout) TextUtils.TruncateAt.START else null

                val params = timeText.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = if (isReverseLayout) DeviceUtils.dpToPxFloat(6f).toInt() else 0
                timeText.layoutParams = params
            }

            titleText?.text = data.title
            // Unlike files, the folder's item count is shown without zero padding.
            detailText?.text = data.itemCount.toString()
            iconCard.setCardBackgroundColor(Color.TRANSPARENT)
            if (!reverseLayout) {
                return
            }

            checkIcon?.setImageResource(R.drawable.icon_system_folder)

            timeText?.post {
                //shorten path based on  wrapped width
                val path = shortenPath(data, timeText.width)
                timeText.text = path
            }
            if (null != detailText) {
                detailText.visibility = View.GONE
            }
        }
    }


    // Drops leading path segments until "../" plus the rest fits into maxWidth
    private fun shortenPath(item: FileSys, maxWidth: Int): String {
        // Text is measured at 12sp using the system display metrics, which assumes the time text
        // uses that size.
        val paint = Paint().apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics)
        }
        var result = item.path
        // The width is measured once, on the full path. If the path already fits, the loop never
        // runs and the full path is returned.
        val width = paint.measureText(result)
        var path = result
        // Each pass drops one leading segment until "../" plus the rest fits. Example: "a/b/c.pdf"
        // tries "../b/c.pdf" and then "../c.pdf". If none fits, the full path is returned
        // unchanged.
        while (width.toInt() > maxWidth) {
            val i = path.indexOf("/")
            // No separator is left, so the loop ends and result is still the full path.
            if (i == -1) {
                break
            }
            path = path.substring(i + 1)
            if (paint.measureText("../" + path) <= maxWidth) {
                result = "../" + path
                break
            }
        }

        return result
    }


    /**
     * Spacer row that collapses to zero height in selection mode and is 95dp otherwise.
     */
    inner class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val placeholderLayout = itemView.findViewById<FrameLayout>(R.id.fl_placeholder)

        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)
            placeholderLayout.layoutParams = placeholderLayout.layoutParams.apply {
                if (selectionMode) {
                    height = 0
                } else {
                    height = DeviceUtils.dpToPx(95f)
                }
            }
        }
    }

    inner class BannerViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)
            (itemView as? FlowAdView)?.apply {
                adLayoutId = R.layout.sc_layout_banner_inapp
                adItem = item.data as AdItemBean
            }
        }
    }

    inner class JumpReaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val openButton = itemView.findViewById<TextView>(R.id.btn_open_or_get_app)
        val closeButton = itemView.findViewById<View>(R.id.entrance_ad_close)

        private val logoView = itemView.findViewById<View>(R.id.image_reader_logo)
        private val titleView = itemView.findViewById<View>(R.id.entrance_ad_title)
        private val descView = itemView.findViewById<View>(R.id.entrance_ad_desc)
        private val arrowView = itemView.findViewById<View>(R.id.arrow)
        /**
         * Each holder owns at most one arrow animation, which is replaced on every non-reverse
         * bind.
         */
        var animator: ObjectAnimator? = null

        init {
            val readBtn = itemView.findViewById<ViewGroup>(R.id.btn_jump_reader)
            // Each JumpReader holder adds its own permanent observer. The arrow
            // animation pauses on stop, resumes on start and is cancelled on destroy.
            lifecycleEvents.observeForever(Observer {
                when (it) {
                    Lifecycle.Event.ON_START -> {
                        animator?.resume()
                    }

                    Lifecycle.Event.ON_STOP -> {
                        animator?.pause()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        animator?.cancel()
                    }

                    else -> Unit
                }
            })

            (arrayOf(readBtn, logoView, titleView, descView)).forEach {
                // The logo, title, description and read button all open the reader entrance
                // through the fragment.
                it.setOnClickListener {
                    fragment.openReaderEntrance()
                }
            }
            // Closing stores the guide flag in the fragment's view model and then redraws the
            // whole list.
            closeButton.setOnClickListener {
                fragment.viewModel.setConfig(pdfReaderEntranceGuide = true)
                notifyDataSetChanged()
            }
        }

        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)
            // The card collapses to zero height in selection mode. Otherwise it uses the reader
            // entrance height dimension.
            itemView.layoutParams = itemView.layoutParams.also {
                if (selectionMode) {
                    it.height = 0
                } else {
                    it.height = ResourceUtils.getDimensionPixelSize(R.dimen.pdf_reader_entrance_height)
                }
            }
            if (selectionMode) {
                return
            }
            // The label depends on whether the reader package is installed. The appContext!!
            // assertion throws if the holder's context is null.
            openButton.setText(
                if (AppInstallChecker.isInstalled(AppContextHolder.appContext!!, "pdf.document.reader")) {
                    ResourceUtils.getString(R.string.jump_reader_open_app)
                } else {
                    ResourceUtils.getString(R.string.jump_reader_get_app)
                }
            )

            // In reverse layout the arrow is not animated, and any existing animator is left as it
            // is.
            if (reverseLayout) {
                return
            }
            // Cancelling the previous animator keeps rebinds from stacking several animations on
            // the same arrow.
            this.animator?.cancel()
            // The arrow moves 15 pixels right, back, 15 pixels left and back over 800 ms, and the
            // cycle repeats forever.
            this.animator = ObjectAnimator.ofFloat(
                arrowView, "translationX", *floatArrayOf(0f, 15f, 0f, -15f, 0f)
            )
            this.animator?.duration = 800L
            this.animator?.repeatCount = ObjectAnimator.INFINITE
            this.animator?.interpolator = LinearInterpolator()
            this.animator?.start()
        }
    }

    /**
     * Needs no binding beyond storing the item.
     */
    inner class SearchEmptyViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * onItemAction receives the item and an action key, which is null for a plain tap on a row.
     */
    interface OnItemActionListener {
        fun onItemAction(item: HistoryItem<*>?, action: String?)
        fun onItemLongClick()
    }
}
