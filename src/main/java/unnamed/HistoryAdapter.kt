/*
 * Feeds a RecyclerView a list of history rows, using each item's viewType both as the view type
 * and as the layout resource to inflate. onCreateViewHolder maps that layout to one of five holder
 * classes and stores the holder in the view's tag. onBindViewHolder hands the item at the position
 * to the holder's bind, which saves it before filling views. Data rows send taps to the adapter's
 * onClick, which reads the holder back from the tag and passes its item to clickListener. Empty
 * rows read the adapter's mode, expanded and selection fields, so set those before binding.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.ad.AdSlot
import com.obmeren.pdf.ad.FlowAdView
import java.text.SimpleDateFormat
import java.util.Locale
import pdf.document.scanner.pro.R

class HistoryAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Zero makes the empty row show the no-history icon and text; any other value shows the
     * starred empty state.
     */
    var mode: Int = 0

    /**
     * Gets the actions picked from a row's more menu.
     */
    @JvmField
    var listener: ActionMenu.Listener? = null

    /**
     * Gets a tapped row.
     */
    @JvmField
    var clickListener: ((ListItem<*>) -> Unit)? = null

    /**
     * Built once from the context and reused for every holder this adapter creates.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    @JvmField
    var items: List<ListItem<*>> = ArrayList()

    /**
     * Holds the empty icon's top margin in pixels and is shared by every empty row; the empty
     * row's posted callback fills it.
     */
    var selection: Int = 0

    @JvmField
    var expanded: Boolean = false


    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The value returned here is the layout id that onCreateViewHolder inflates, so each row type
     * is tied to its layout.
     */
    override fun getItemViewType(position: Int): Int {
        return this.items[position].viewType
    }


    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With attachToRoot false, RecyclerView attaches the view itself while the parent still
        // supplies its layout params.
        val view: View = inflater.inflate(viewType, parent, false)
        val viewHolder: ItemViewHolder =
            when (viewType) {
                R.layout.ad_item_bar -> {
                    AdViewHolder(view)
                }

                R.layout.history_list_item_data -> {
                    DataViewHolder(view, this)
                }

                R.layout.history_list_item_empty_reader -> {
                    EmptyViewHolder(view, this)
                }

                R.layout.history_list_item_placeholder -> {
                    PlaceholderViewHolder(view, this)
                }

                R.layout.history_list_item_search_empty -> {
                    SearchEmptyViewHolder(view)
                }

                else -> {
                    // Any viewType other than these five layouts fails here, so every item must
                    // carry one of them.
                    throw java.lang.IllegalArgumentException("View type not recognized")
                }
            }
        // The tag lets onClick and onLongClick get the holder back from the view they receive.
        view.tag = viewHolder
        return viewHolder
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ItemViewHolder) {
            return
        }
        holder.bind(position, this.items[position])
    }

    override fun onClick(v: View?) {
        // The as? cast yields null when the tag is not a holder, and the click is then ignored.
        val viewHolder: ItemViewHolder? = v?.tag as? ItemViewHolder
        if (null != viewHolder) {
            clickListener?.invoke(viewHolder.item)
        }
    }

    override fun onLongClick(v: View?): Boolean {
        val holder: ItemViewHolder? = v?.tag as? ItemViewHolder
        // Returning false tells the view the long press was not handled.
        return false
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reading this before the first bind throws UninitializedPropertyAccessException.
         */
        lateinit var item: ListItem<*>

        /**
         * Overrides must call super.bind first so item is set before they use it.
         */
        @CallSuper
        open fun bind(position: Int, item: ListItem<*>) {
            this.item = item
        }
    }


    /**
     * Shows the empty state for the current mode and places its icon.
     */
    private class EmptyViewHolder(itemView: View, private val adapter: HistoryAdapter) : ItemViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.icon_view)
        private val emptyText: TextView = itemView.findViewById(R.id.tv_empty)

        override fun bind(position: Int, item: ListItem<*>) {
            super.bind(position, item)

            @DrawableRes val drawableId: Int
            @StringRes val messageId: Int
            if (adapter.mode == 0) {
                drawableId = R.drawable.icon_state_empty
                messageId = R.string.history_no_history_files
            } else {
                drawableId = R.drawable.icon_state_starred
                messageId = R.string.history_no_starred_files
            }

            emptyText.setText(messageId)
            val drawable = ResourceUtils.getDrawable(drawableId)
            iconView.setImageDrawable(drawable)

            if (adapter.expanded) {
                iconView.alpha = 1f
                val layoutParams = itemView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.layoutParams = layoutParams
            } else {
                iconView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Posting the work runs it after the view has been laid out, so the parent
                        // and icon heights can be read.
                        iconView.post {
                            // Centres the icon vertically. Zero means the offset is not yet
                            // measured; it is half the parent's spare height and cached on the
                            // adapter for later images.
                            val params = iconView.layoutParams as ViewGroup.MarginLayoutParams
                            if (adapter.selection == 0) {
                                val parent = iconView.parent as ViewGroup
                                // For example, a 1200 px parent and a 200 px icon give (1200 -
                                // 200) / 2 = 500 px.
                                adapter.selection = (parent.height - iconView.height) / 2
                            }
                            params.topMargin = adapter.selection
                            iconView.layoutParams = params
                            iconView.alpha = 1.0f
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }
    }

    private class SearchEmptyViewHolder(itemView: View) : ItemViewHolder(itemView)
    /**
     * Sets the placeholder frame to a fixed height of 95 dp, converted to pixels and truncated by
     * toInt.
     */
    private class PlaceholderViewHolder(itemView: View, private val adapter: HistoryAdapter) : ItemViewHolder(itemView) {
        private val placeholderLayout: FrameLayout = itemView.findViewById(R.id.fl_placeholder)

        override fun bind(position: Int, item: ListItem<*>) {
            super.bind(position, item)

            val layoutParams: ViewGroup.LayoutParams = placeholderLayout.layoutParams
            layoutParams.height = DeviceUtils.dpToPx(95f).toInt()
            placeholderLayout.layoutParams = layoutParams
        }
    }

    /**
     * Only a FlowAdView receives the slot; the item's value must be an AdSlot or the cast
     * throws.
     */
    private class AdViewHolder(private val view: View) : ItemViewHolder(view) {
        override fun bind(position: Int, item: ListItem<*>) {
            super.bind(position, item)
            // A view that is not a FlowAdView is left as it is.
            val adView = view as? FlowAdView
            if (adView != null) {
                adView.adLayoutId = R.layout.ad_layout_banner_inapp
                val adSlot: AdSlot = item.value as AdSlot
                adView.adSlot = adSlot
            }
        }
    }

    /**
     * Fills a data row from its ExportResult. Most view lookups are nullable, so a layout without
     * one of these ids skips that field.
     */
    private class DataViewHolder(itemView: View, private val adapter: HistoryAdapter) : ItemViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        private val timeText: TextView? = itemView.findViewById(R.id.tv_time)
        private val titleText: TextView? = itemView.findViewById(R.id.tv_title)
        private val detailText: TextView? = itemView.findViewById(R.id.tv_detail)
        private val historyItemLayout: ViewGroup? = itemView.findViewById(R.id.rl_history_item_layout)
        private val wordFlag: ImageView? = itemView.findViewById(R.id.iv_text_flag)
        private val starView: ImageView? = itemView.findViewById(R.id.iv_star)
        private val optBtn: ImageView? = itemView.findViewById(R.id.btn_more)
        private val underline: View? = itemView.findViewById(R.id.under_line)

        init {
            // The inner layout, not itemView, carries the click listeners and this tag, so onClick
            // reads this holder from it.
            historyItemLayout?.setOnLongClickListener(adapter)
            historyItemLayout?.tag = this
            historyItemLayout?.setOnClickListener(adapter)
            // The more button opens the row's action menu.
            optBtn?.setOnClickListener {
                // With no listener set, tapping the more button does nothing.
                val listener = adapter.listener ?: return@setOnClickListener
                // The menu gets the item bound at the moment of the tap, not the one present when
                // the listener was set.
                ActionMenu(adapter.context, item, listener).show()
            }
        }

        override fun bind(position: Int, item: ListItem<*>) {
            super.bind(position, item)

            // Data rows must carry an ExportResult; any other value type makes this cast throw.
            val data: ExportResult = item.value as ExportResult

            timeText?.let {
                val time: Long = data.lastModifyTime
                // A new formatter is made on every bind; the pattern gives a four-digit year, then
                // month and day, separated by dots.
                val formater = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val formattedTime: String = DateFormatter.format(time, formater)
                timeText.setText(formattedTime)
            }

            titleText?.setText(data.secondName)

            val sizeText: String = formatFileSize(data.fileSize)
            detailText?.setText(sizeText)

            underline?.visibility = View.VISIBLE
            starView?.visibility = if (data.starred) View.VISIBLE else View.GONE

            timeText?.visibility = View.VISIBLE
            wordFlag?.visibility = View.VISIBLE
            // The later call wins, so the text flag ends up hidden on every bind.
            wordFlag?.visibility = View.GONE

            val docPath: String? = data.filePath

            // A null path becomes empty, matches no extension below, and falls through to the
            // default PDF drawable.
            var filePath: String = docPath ?: ""
            // endsWith is case-sensitive, so a name ending in ".DOCX" takes the default branch.
            if (filePath.endsWith(".docx")) {
                val samplePdf = BitmapFactory.decodeResource(adapter.context.resources, R.drawable.state_default_word)
                iconView.setImageBitmap(samplePdf)
            } else if (filePath.endsWith(".txt")) {
                val samplePdf = BitmapFactory.decodeResource(adapter.context.resources, R.drawable.state_default_text)
                iconView.setImageBitmap(samplePdf)
            } else {
                if (filePath.endsWith(".pdf")) {
                    // The cover is decoded from disk on the thread calling bind. If decoding
                    // returns null, the icon is not reset and keeps whatever image the reused view
                    // last showed.
                    val imageData = BitmapFactory.decodeFile(data.coverPath)
                    if (null != imageData) {
                        iconView.setImageBitmap(imageData)
                    }
                } else {
                    val samplePdf = BitmapFactory.decodeResource(adapter.context.resources, R.drawable.state_default_pdf)
                    iconView.setImageBitmap(samplePdf)
                }
            }
        }
    }
}
