/*
 * Shows history entries in a RecyclerView where each item's type value is itself a layout
 * resource, which is inflated and mapped to one of four holder kinds. Every holder records the
 * position and item it was last bound to, and the view's tag points back to the holder, so click
 * handlers can report both to the listener. The selectionMode flag is read only while binding: it
 * collapses the placeholder and shows the detail checkboxes, so a change appears only after a
 * rebind. The selection helpers act only on items whose isSelected is non-null.
 */
package com.zalratec.pdf.function.history.item

import com.bumptech.glide.Glide
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.document.scanner.pro.R
import unnamed.DeviceUtils
import unnamed.HistoryItem
import unnamed.PictureConfig

class HistoryItemAdapter(  val context: Context?,
    val activity: HistoryItemFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener,
    View.OnLongClickListener {

    val inflater = LayoutInflater.from(context)

    /**
     * Assigning a new list does not refresh the RecyclerView by itself.
     */
    var items: List<HistoryItem<*>> = ArrayList()
    var selectionMode = false
    var listener: ItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // The value returned here is passed to onCreateViewHolder as a layout id, so it must be
        // one of the four layouts handled there or view creation throws.
        return items[position].getType()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used directly as the layout resource to inflate.
        val itemView = inflater.inflate(viewType, parent, false)

        val viewHolder = when (viewType) {
            R.layout.history_list_add_item_data ->
                AddViewHolder(itemView).also {
                    // Taps on the add entry go through onClick, which finds this holder through
                    // the tag set below.
                    itemView.setOnClickListener { this.onClick(itemView) }
                }
            R.layout.history_list_item_detail_data ->
                DetailViewHolder(itemView, this)
            R.layout.history_list_item_empty_reader ->
                EmptyViewHolder(itemView).also {
                    itemView.findViewById<Button>(R.id.btn_scan).setOnClickListener {
                        // Uses the fragment's context, which is asserted non-null when the button
                        // is tapped.
                        val context = activity.context!!
                        val scannerIntent = Intent(context, ScannerActivity::class.java)
                        context.startActivity(scannerIntent)
                    }
                }
            R.layout.history_list_item_placeholder ->
                PlaceholderViewHolder(itemView, this)
            else ->
                throw IllegalArgumentException("View type not recognized")
        }
        // onClick and onLongClick get the holder back from this tag.
        itemView.tag = viewHolder
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All four holder kinds extend ItemViewHolder, so each of them is bound here.
        if (holder !is ItemViewHolder) return
        holder.bind(position, items[position])
    }

    override fun onClick(view: View?) {
        val tag = view?.tag
        val itemHolder = if (tag is ItemViewHolder) tag
        else null

        itemHolder?.let {
            // Reports the position from the last bind, which can be stale if items changed without
            // a rebind.
            listener?.onItemClick(it.itemPosition, it.item)
        }
    }

    override fun onLongClick(view: View?): Boolean {
        val tag = view?.tag
        val itemHolder = if (tag is ItemViewHolder) tag
        else null

        // Returning false leaves the long press unconsumed.
        return false
    }

    /**
     * Items whose isSelected is null are ignored; the result is true only if at least one item is
     * selected and none is unselected, so an empty list gives false.
     */
    fun isAllSelected(): Boolean {
        var hasSelected = false
        var hasUnselected = false
        for (item in items) {
            val selected = item.isSelected()
            if (selected != null) {
                if (selected) hasSelected = true
                else hasUnselected = true
            }
        }

        return hasSelected && !hasUnselected
    }

    /**
     * Only items that report a selection state are changed.
     */
    fun selectAll(selected: Boolean) {
        for (item in items) {
            val itemSelected = item.isSelected()
            if (itemSelected != null) {
                item.setSelected(selected)
            }
        }

        // The full rebind updates every checkbox; DetailViewHolder's binding flag keeps these
        // changes from being reported as clicks.
        notifyDataSetChanged()
    }

    class PlaceholderViewHolder(itemView: View, private val adapter: HistoryItemAdapter) : ItemViewHolder(itemView) {
        private val placeholderLayout = itemView.findViewById<FrameLayout>(R.id.fl_placeholder)

        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)

            // The placeholder collapses while the list is in selection mode
            val layoutParams = placeholderLayout.layoutParams
            if (adapter.selectionMode) {
                layoutParams.height = 0
            } else {
                // Restores the placeholder to a fixed height of 95 dp, converted to pixels for the
                // current density.
                layoutParams.height = DeviceUtils.dpToPx(95f)
            }
            placeholderLayout.layoutParams = layoutParams
        }
    }

    class EmptyViewHolder(itemView: View) : ItemViewHolder(itemView)

    class DetailViewHolder(itemView: View, private val adapter: HistoryItemAdapter) : ItemViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.image_view)
        private val backgroundView: ImageView? = itemView.findViewById(R.id.image_view_bg)
        private val checkBox: CheckBox? = itemView.findViewById(R.id.iv_check)
        private val numberText: TextView? = itemView.findViewById(R.id.tv_list_number)
        /**
         * This is true only while bind sets the checkbox state.
         */
        private var binding = false

        init {
            // The change listener finds this holder again through the checkbox's tag.
            checkBox?.tag = this
            // This listener also fires when bind sets isChecked, not only on user taps, so
            // changes made while binding are not reported as a click.
            checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
                val holder = buttonView?.tag
                if (holder is DetailViewHolder && !holder.binding) {
                    adapter.listener?.onItemClick(holder.itemPosition, holder.item)
                }
            }

            // Long presses go to the adapter's onLongClick, which does not consume them.
            itemView.setOnLongClickListener(adapter)
            itemView.setOnClickListener {
                adapter.onClick(itemView)
            }
        }

        override fun bind(position: Int, item: HistoryItem<*>) {
            super.bind(position, item)

            // Detail items must carry a PictureConfig as their data, or this cast throws.
            val pictureConfig = item.getData() as PictureConfig
            val imagePath = pictureConfig.path
            // The image load is tied to the fragment's lifecycle.
            Glide.with(adapter.activity)
                .load(imagePath)
                .into(imageView)
            if (numberText != null) {
                // Numbers are 1-based and zero-padded to two digits, so position 0 shows "01" and
                // position 11 shows "12".
                val pageNum = position + 1
                numberText.text = if (pageNum < 10) {
                    "0${pageNum}"
                } else {
                    pageNum.toString()
                }
            }

            if (checkBox != null) {
                checkBox.visibility = if (adapter.selectionMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding = true
            // The box is checked only when isSelected is true; both null and false leave it
            // unchecked.
            checkBox?.isChecked = item.isSelected() == true
            binding = false
        }
    }

    class AddViewHolder(itemView: View) : ItemViewHolder(itemView)

    // Keeps the bound position and item so click handlers can report them
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays -1 until the first bind.
         */
        var itemPosition: Int = -1
            private set

        var item: HistoryItem<*>? = null
            private set

        open fun bind(position: Int, item: HistoryItem<*>) {
            this.itemPosition = position
            this.item = item
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: HistoryItem<*>?)
    }
}
