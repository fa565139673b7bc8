/*
 * Shows a history list of date and year headers, ad slots, placeholders, a reader-app promotion,
 * file entries, folders and an empty-search row in a RecyclerView. Each item's code is a layout
 * resource that serves as both the view type and the layout to inflate, and onCreateViewHolder
 * maps it to a holder class. Holders read the adapter's shared selectionMode, reversed and items
 * state when they bind, and report taps through listener with an action string. The adapter also
 * observes a lifecycle and passes each event to the promotion holders through lifecycleEvent, so
 * their arrow animation pauses and resumes with the screen. The selection helpers near the end
 * read and write the per-item flag, where null means the item cannot be selected.
 */
package unnamed

import com.bumptech.glide.Glide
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
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import com.obmeren.pdf.ad.AdSlot
import com.obmeren.pdf.ad.FlowAdView
import com.obmeren.pdf.function.history.item.SlideRecyclerView
import com.obmeren.pdf.function.pdf.filesys.isHidden

import java.text.SimpleDateFormat
import java.util.Locale

import pdf.document.scanner.pro.R

class HistoryListAdapter(context: Context?, fragment: HistoryFragment2, reversed: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener, LifecycleObserver {
    /**
     * When true, holders show check boxes and hide dates and the underline, placeholder and
     * promotion rows collapse to zero height, and file taps toggle the check box. Setting it does
     * not rebind on its own.
     */
    @JvmField
    var selectionMode = false
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Backing list, read by position in every holder. Each wrapper's code must be one of the
     * layouts handled in onCreateViewHolder.
     */
    @JvmField
    var items: MutableList<ValueWrapper<*>> = java.util.ArrayList()
    internal val fragment: HistoryFragment2
    private val reversed: Boolean
    /**
     * Holds the latest lifecycle event. It is written by onLifecycle and observed by every
     * JumpReaderHolder.
     */
    private val lifecycleEvent: MutableLiveData<Lifecycle.Event> = MutableLiveData()

    @JvmField
    var listener: OnItemActionListener? = null
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].code
    }

    /**
     * Holders that are not a BaseHolder are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = if (holder is BaseHolder) holder else return
        viewHolder.bind(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id, so inflating it gives the row view before its holder is chosen.
        val convertView = inflater.inflate(viewType, parent, false)
        val holder = when (viewType) {
            R.layout.history_list_item_date -> {
                DateItemHolder(convertView).apply {
                    dateView = convertView.findViewById(R.id.tv_date)
                }
            }
            R.layout.history_list_item_year -> {
                YearItemHolder(convertView).apply {
                    yearView = convertView.findViewById(R.id.tv_year)
                }
            }
            R.layout.ad_item_bar -> {
                AdItemHolder(convertView)
            }
            R.layout.history_list_item_placeholder -> {
                PlaceholderHolder(convertView)
            }
            R.layout.history_list_item_jump_reader -> {
                JumpReaderHolder(convertView)
            }
            R.layout.history_list_item_file -> {
                FileItemHolder(convertView)
            }
            R.layout.history_list_item_folder -> {
                FolderItemHolder(convertView)
            }
            R.layout.history_list_item_search_empty -> {
                SearchEmptyHolder(convertView)
            }
            else -> {
                // Any code without a branch here fails when the row is first created.
                throw IllegalArgumentException("View type not recognized")
            }
        }
        return holder.apply {
            // The row view carries its holder as a tag, which onClick and onLongClick read to find
            // the bound item.
            convertView.tag = this
        }
    }

    /**
     * Common base: it stores the wrapper last bound so click handlers set up once in init can
     * report the current item.
     */
    abstract class BaseHolder(view: View) : SlideRecyclerView.SlideViewHolder(view) {
        @JvmField
        var boundItem: ValueWrapper<*>? = null
        open fun bind(position: Int, item: ValueWrapper<*>) {
            boundItem = item
        }
    }

    inner class YearItemHolder(view: View) : BaseHolder(view) {
        @JvmField
        var yearView: TextView? = null
        override fun bind(position: Int, item: ValueWrapper<*>) {
            super.bind(position, item)
            yearView?.let {
                it.text = item.value as String
            }
            // The first two positions lose their padding. Other positions keep whatever padding
            // the inflated layout gives.
            if (position == 0 || position == 1){
                itemView.setPadding(0, 0, 0, 0)
            }
        }

    }

    inner class DateItemHolder(view: View) : BaseHolder(view) {
        @JvmField
        var dateView: TextView? = null
        override fun bind(position: Int, item: ValueWrapper<*>) {
            super.bind(position, item)
            dateView?.let {
                it.text = item.value as String
            }
        }
    }

    inner class AdItemHolder(view: View) : BaseHolder(view) {
        override fun bind(position: Int, item: ValueWrapper<*>) {
            super.bind(position, item)
            // The value is set only when the inflated root really is a FlowAdView, and the
            // wrapper's value must then be an AdSlot.
            val adView = itemView as? FlowAdView
            adView?.let {
                adView.setAdLayoutId(R.layout.sc_layout_banner_inapp)
                adView.setAdSlot(item.value as AdSlot)
            }
        }
    }

    inner class PlaceholderHolder(view: View) : BaseHolder(view) {
        private val placeholderLayout: FrameLayout
        override fun bind(position: Int, item: ValueWrapper<*>) {
            super.bind(position, item)
            val params = placeholderLayout.layoutParams
            // Collapses to 0 px in selection mode, otherwise takes a fixed height of 95 dp.
            if (selectionMode) {
                params.height = 0
            } else {
                params.height = DeviceUtils.dpToPx(95f)
            }
            placeholderLayout.layoutParams = params
        }

        init {
            placeholderLayout = itemView.findViewById(R.id.fl_placeholder)
        }
    }

    inner class JumpReaderHolder(view: View) : BaseHolder(view) {
        private val actionButton: TextView
        private val closeButton: View
        private val logoView: View
        private val titleView: View
        private val descView: View
        private val arrowView: View
        private var animator: ObjectAnimator? = null
        override fun bind(position: Int, item: ValueWrapper<*>) {
            super.bind(position, item)
            val adapter = this@HistoryListAdapter
            val params = itemView.layoutParams
            // Zero height hides the promotion during selection, and the early return below skips
            // the text and the animation.
            params.height = if (adapter.selectionMode) 0 else ResourceUtils.getDimensionPixelSize(R.dimen.pdf_reader_entrance_height)
            itemView.layoutParams = params
            if (adapter.selectionMode) {
                return
            }
            val context: Context = AppContextHolder.appContext!!
            // The button text depends on whether the package named here is installed, checked on
            // every bind.
            val text = if (LinkOpener.isPackageInstalled(context, "pdf.document.reader")) {
                ResourceUtils.getString(R.string.jump_reader_open_app)
            } else {
                ResourceUtils.getString(R.string.jump_reader_get_app)
            }
            actionButton.text = text
            // The arrow animates only in the non-reversed list.
            if (!adapter.reversed) {
                // Cancelling the previous animator before making a new one keeps rebinds from
                // stacking animations on the same arrow.
                if (animator != null) animator!!.cancel()
                // Keyframes move the arrow 15 px right, back, 15 px left and back within 800 ms. A
                // repeat count of -1 loops it without end.
                animator = ObjectAnimator.ofFloat(arrowView, "translationX", 0f, 15f, 0f, -15f, 0f)
                animator!!.duration = 800
                animator!!.repeatCount = -1
                animator!!.interpolator = LinearInterpolator()
                animator!!.start()
            }
        }

        init {
            val jumpReaderBtn: ViewGroup = view.findViewById(R.id.btn_jump_reader)
            actionButton = view.findViewById(R.id.btn_open_or_get_app)
            closeButton = view.findViewById(R.id.entrance_ad_close)
            logoView = view.findViewById(R.id.image_reader_logo)
            titleView = view.findViewById(R.id.entrance_ad_title)
            descView = view.findViewById(R.id.entrance_ad_desc)
            arrowView = view.findViewById(R.id.arrow)
            // Each holder adds its own permanent observer on the shared lifecycle LiveData.
            // Resume, pause and cancel then follow the owner's start, stop
            // and destroy.
            lifecycleEvent.observeForever { event ->
                when (event) {
                    Lifecycle.Event.ON_START -> animator?.resume()
                    Lifecycle.Event.ON_STOP -> animator?.pause()
                    Lifecycle.Event.ON_DESTROY -> animator?.cancel()
                    else -> {}
                }
            }
            // The row button, logo, title and description share one handler. It launches the
            // package if installed and a launch intent exists, otherwise it opens the store page.
            for (view1 in arrayOf(jumpReaderBtn, logoView, titleView, descView)) {
                view1.setOnClickListener {
                    if (LinkOpener.isPackageInstalled(fragment.requireContext(), "pdf.document.reader")){
                        val context = fragment.requireContext()
                        context.packageManager.getLaunchIntentForPackage("pdf.document.reader")?.let { context.startActivity(it) }
                    } else {
                        LinkOpener.openPlayStore("pdf.document.reader")
                    }
                }
            }
            closeButton.setOnClickListener {
                // layoutPosition is read at tap time. The index check keeps the removal within the
                // list if the holder no longer maps to a valid row.
                val index = layoutPosition
                if (index in items.indices) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
    }

    /**
     * Row for a file entry. It is open so FolderItemHolder can reuse its views and swipe actions
     * while binding differently.
     */
    open inner class FileItemHolder(view: View) : BaseHolder(view) {
        protected val iconCard: CardView
        @JvmField
        val iconView: ImageView
        /**
         * These views are looked up as nullable because not every layout used with this holder
         * need contain them.
         */
        @JvmField
        var timeView: TextView? = view.findViewById(R.id.tv_time)
        @JvmField
        var titleView: TextView? = view.findViewById(R.id.tv_title)
        @JvmField
        var detailView: TextView? = view.findViewById(R.id.tv_detail)
        @JvmField
        var checkBox: CheckBox? = view.findViewById(R.id.cb_select)
        @JvmField
        var itemLayout: ViewGroup? = view.findViewById(R.id.rl_history_item_layout)
        private val extraLayout: View
        protected val firstItem: View
        protected val firstIcon: ImageView
        protected val firstDesc: TextView
        protected val secondItem: View
        protected val secondIcon: ImageView
        protected val secondDesc: TextView
        protected val thirdItem: View
        protected val thirdIcon: ImageView
        protected val thirdDesc: TextView
        private val textFlag: ImageView?
        private val underLine: View?
        protected val checkIcon: ImageView?
        override fun bind(position: Int, item: ValueWrapper<*>) {
            super.bind(position, item)
            // The wrapper's value must be a FileSysEntry. Without an owner document nothing beyond
            // boundItem is bound.
            val listItem = item.value as FileSysEntry
            val doc = listItem.owner
            doc ?: return
            timeView?.let {
                val timestamp = doc.createTime
                // Formats the document's creation time as year/month/day in the default locale.
                val text = DateFormatter.format(
                        timestamp,
                        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                )
                it.text = text
            }
            if (titleView != null) {
                titleView!!.text = listItem.name
            }
            // The page count is the number of crop paths.
            val ocrPaths = doc.cropPaths
            val pageCount = ocrPaths.size
            detailView?.let {
                // Counts below ten get a leading zero, so 7 shows as "07" and 12 as "12".
                if (pageCount < 10) {
                    it.text = "0${pageCount}"
                } else {
                    it.text = pageCount.toString()
                }
            }
            // The thumbnail is the first crop path. An empty list passes a null path to Glide,
            // tied to the fragment's lifecycle.
            val ocrBean = ocrPaths.getOrNull(0)
            Glide.with(fragment)
                    .load(ocrBean?.path)
                    .let {
                        it.into(iconView)
                    }
            val adapter = this@HistoryListAdapter

            if (checkBox != null) {
                checkBox!!.visibility = if (adapter.selectionMode) View.VISIBLE else View.GONE
            }
            underLine?.visibility = if (adapter.selectionMode) View.GONE else View.VISIBLE
            if (checkBox != null) {
                val listItemExtra = item
                // A null flag counts as unchecked.
                checkBox!!.isChecked = listItemExtra.flag == true
            }
            val reversed = adapter.reversed
            timeView?.let {
                it.visibility = if (adapter.selectionMode) View.GONE else View.VISIBLE
                // In the reversed list the time view is left-aligned, truncates from the start and
                // gets a 6 dp left margin. Otherwise it is right-aligned with no margin.
                val gravity1 = if (reversed) Gravity.START else Gravity.END
                it.gravity = gravity1 or Gravity.CENTER_VERTICAL
                it.ellipsize = if (reversed) TextUtils.TruncateAt.START else null
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = if (reversed) DeviceUtils.dpToPx(6f).toInt() else 0
                it.layoutParams = layoutParams
            }
            if (textFlag != null) {
                textFlag.visibility = View.VISIBLE
                // Type 2 gets the text icon and 1 the word icon. 0 and any other value get the pdf
                // icon.
                when (doc.keyFileType) {
                    2 -> {
                        textFlag.setImageResource(R.drawable.icon_system_text)
                    }
                    1 -> {
                        textFlag.setImageResource(R.drawable.icon_system_word)
                    }
                    0 -> {
                        textFlag.setImageResource(R.drawable.icon_system_pdf)
                    }
                    else -> {
                        textFlag.setImageResource(R.drawable.icon_system_pdf)
                    }
                }
            }
            if (reversed) {
                checkIcon?.setImageResource(R.drawable.icon_system_file)
                timeView?.let {
                    // Posted so it runs after layout, when the view's width is known. The date
                    // text is then replaced by the parent path shortened to that width.
                    it.post {
                        it.ellipsize = null
                        it.text = shortenPath(adapter, listItem, it.width)
                    }
                }
                detailView?.visibility = View.GONE
            }
        }

        init {
            iconCard = view.findViewById(R.id.cv_icon)
            iconView = view.findViewById(R.id.iv_icon)
            textFlag = view.findViewById(R.id.iv_text_flag)
            extraLayout = view.findViewById(R.id.slide_extra_layout)
            firstItem = view.findViewById(R.id.first_item)
            firstIcon = view.findViewById(R.id.first_icon)
            firstDesc = view.findViewById(R.id.first_desc)
            secondItem = view.findViewById(R.id.second_item)
            secondIcon = view.findViewById(R.id.second_icon)
            secondDesc = view.findViewById(R.id.second_desc)
            thirdItem = view.findViewById(R.id.third_item)
            thirdIcon = view.findViewById(R.id.third_icon)
            thirdDesc = view.findViewById(R.id.third_desc)
            underLine = view.findViewById(R.id.under_line)
            checkIcon = view.findViewById(R.id.check_icon)
            // Swipe actions for files are delete, rename and more. FolderItemHolder's init runs
            // after this and overwrites them.
            firstIcon.setImageResource(R.drawable.icon_system_del_white)
            firstDesc.setText(R.string.edit_del)
            secondIcon.setImageResource(R.drawable.icon_system_rename)
            secondDesc.setText(R.string.edit_rename)
            thirdIcon.setImageResource(R.drawable.icon_system_more)
            thirdDesc.setText(R.string.edit_more)
            // The check box carries its holder so ItemCheckListener can reach the row it belongs
            // to.
            checkBox?.setTag(this)
            checkBox?.setOnCheckedChangeListener(ItemCheckListener(this@HistoryListAdapter))
            itemLayout?.setOnLongClickListener(this@HistoryListAdapter)
            itemLayout?.setOnClickListener {
                // In selection mode a tap toggles the check box through performClick, which also
                // fires its change listener. With no check box the tap falls through to a normal
                // report.
                if (selectionMode) {
                    if (checkBox != null) {
                        checkBox!!.performClick()
                        return@setOnClickListener
                    }
                }
                // A plain tap reports the bound item with a null action. boundItem must have been
                // set by a bind before any tap.
                this@HistoryListAdapter.listener?.onItemAction(boundItem!!, null)
            }
            // Each swipe button reports the bound item with its action name.
            val pairs = listOf(
                    Pair(firstItem, "delete"),
                    Pair(secondItem, "rename"),
                    Pair(thirdItem, "more")
            )
            for (pair in pairs) {
                pair.first.setOnClickListener {
                    if (this@HistoryListAdapter.listener != null) {
                        this@HistoryListAdapter.listener!!.onItemAction(boundItem!!, pair.second)
                    }
                }
            }
        }
    }

    inner class FolderItemHolder constructor(view: View) : FileItemHolder(view) {
        /**
         * Does not call super.bind and sets boundItem itself. It then reads the entry from items
         * by position rather than from the item passed in.
         */
        override fun bind(position: Int, item: ValueWrapper<*>) {
            boundItem = item
            var listItem = items.getOrNull(position)
            val needTimeView = listItem?.value
            val listItem1 = needTimeView as? FileSysEntry ?: return

            // Hidden entries return here after boundItem is set, so their views keep whatever they
            // showed before.
            if (isHidden(listItem1)) return

            val adapter = this@HistoryListAdapter
            if (checkBox != null) {
                checkBox!!.visibility = if (adapter.selectionMode) View.VISIBLE else View.GONE
            }
            if (checkBox != null) {
                listItem = boundItem
                checkBox!!.isChecked = listItem?.flag == true
            }

            timeView?.let {
                // Folders show the entry's own timestamp, where files show their owner's creation
                // time.
                val timestamp = listItem1.timestamp
                val text = DateFormatter.format(
                        timestamp,
                        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                )
                it.text = text
                it.visibility = if (adapter.selectionMode) View.GONE else View.VISIBLE
                val reversed = adapter.reversed
                val gravity1 = if (reversed) Gravity.START else Gravity.END
                it.gravity = gravity1 or Gravity.CENTER_VERTICAL
                it.ellipsize = if (reversed) TextUtils.TruncateAt.START else null
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = if (reversed) DeviceUtils.dpToPx(6f).toInt() else 0
                it.layoutParams = layoutParams
            }

            if (titleView != null) {
                titleView!!.text = listItem1.name
            }

            // The detail text is the entry's state printed as a string, not a page count.
            val state = listItem1.state
            detailView?.let {
                it.text = state.toString()
            }
            // Clears the icon card's background color for folders. File rows never set it.
            iconCard.setCardBackgroundColor(Color.TRANSPARENT)
            if (adapter.reversed) {
                checkIcon?.setImageResource(R.drawable.icon_system_folder)
                timeView?.let {
                    it.post {
                        it.ellipsize = null
                        it.text = shortenPath(adapter, listItem1, it.width)
                    }
                }
                detailView?.visibility = View.GONE
            }
        }

        init {
            // Replaces the file actions set by the parent init: the buttons become move, rename
            // and delete.
            firstIcon.setImageResource(R.drawable.icon_system_move_white)
            firstDesc.setText(R.string.pdfs_move)
            secondIcon.setImageResource(R.drawable.icon_system_rename)
            secondDesc.setText(R.string.edit_rename)
            thirdIcon.setImageResource(R.drawable.icon_system_del_white)
            thirdDesc.setText(R.string.edit_del)
            // Replaces the parent's row tap handler. Its behavior lies in ActionClickListener.
            itemLayout?.setOnClickListener(ActionClickListener(0, this@HistoryListAdapter, this, view))
            val pairs = listOf(
                    Pair(firstItem, "move"),
                    Pair(secondItem, "rename"),
                    Pair(thirdItem, "delete")
            )
            for (pair in pairs) {
                pair.first.setOnClickListener {
                    // These handlers replace the parent's, because setOnClickListener keeps only
                    // the last listener.
                    this@HistoryListAdapter.listener?.onItemAction(boundItem!!, pair.second)
                }
            }
        }
    }

    inner class SearchEmptyHolder(view: View) : BaseHolder(view)
    override fun onClick(v: View?) {
        /**
         * Finds the holder through the tag set in onCreateViewHolder and reports its bound item
         * with a null action. A view without such a tag is ignored.
         */
        val holder = v?.getTag() as? BaseHolder
        if (holder != null) {
            listener?.onItemAction(holder.boundItem, null)
        }
    }

    override fun onLongClick(v: View?): Boolean {
        return if (v?.getTag() is BaseHolder) {
            false
        } else {
            false
        }
    }

    /**
     * Receives the tapped wrapper and an action name, or null for a plain tap.
     */
    interface OnItemActionListener {
        fun onItemAction(value: ValueWrapper<*>?, action: String?)
    }

    /**
     * ON_ANY delivers every lifecycle event of whatever owner this adapter is registered with.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycle(source: LifecycleOwner, event: Lifecycle.Event) {
            // Setting value requires the main thread. Each JumpReaderHolder observer then reacts
            // to start, stop and destroy.
            lifecycleEvent.value = event
    }

    /**
     * Items are counted only if they are HistoryItem wrappers with flag true, and they keep the
     * list order. With no such items the result is empty.
     */
    val checkedFiles: ArrayList<HistoryItem>
        get() {
            val checkedFiles = java.util.ArrayList<ValueWrapper<*>>()
            for (wrapper in items) {
                if (wrapper.flag == true && wrapper is HistoryItem) {
                    checkedFiles.add(wrapper)
                }
            }
            val result = ArrayList<HistoryItem>(checkedFiles.size)
            for (wrapper in checkedFiles) {
                result.add(wrapper as HistoryItem)
            }
            return result
        }

    /**
     * Items with a null flag are skipped. The result is true only when at least one item is
     * checked and none is unchecked, so an empty or unselectable list gives false.
     */
    val isAllSelected: Boolean
        get() {
            var hasSelected = false
            var hasUnselected = false
            for (item in items) {
                if (item.flag != null) {
                    if (item.flag == true) {
                        hasSelected = true
                    } else {
                        hasUnselected = true
                    }
                }
            }
            return hasSelected && !hasUnselected
        }

    /**
     * Only selectable items, those with a non-null flag, are changed. The whole list is then
     * rebound so check boxes pick up the new state.
     */
    fun setAllChecked(checked: Boolean) {
        for (item in items) {
            if (item.flag != null) {
                item.flag = checked
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        // Drops leading path segments until "../" plus the rest fits into the given width.
        @JvmStatic
        fun shortenPath(adapter: HistoryListAdapter, fileSysEntry: FileSysEntry, width: Int): String {
            val paint = Paint()
            val iconSize = 12
            // The path is measured at 12 sp using the system display metrics, on a new Paint for
            // each call.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, iconSize.toFloat(), Resources.getSystem().displayMetrics)
            paint.textSize = size
            var display = fileSysEntry.parentPath
            val len = paint.measureText(display)
            var rest = display
            // len is the full path's width and does not change. The loop ends when a shortened
            // form fits or no slash is left.
            while (len.toInt() > width) {
                val i = rest.indexOf("/")
                if (i < 0) break
                rest = rest.substring(i + 1)
                // Example: for "a/b/c" where only "../c" fits, the first pass tries "../b/c",
                // which is too wide, and the second returns "../c". If nothing fits, the full path
                // is returned unchanged.
                if (paint.measureText("../$rest") <= width) {
                    display = "../$rest"
                    break
                }
            }
            return display
        }
    }

    init {
        // Stored for the holders. fragment scopes Glide loads and gives the context for the reader
        // launch, and reversed switches the alternate layout for the time view and path display.
        this.fragment = fragment
        this.reversed = reversed
    }
}
