/*
 * Shows a history document's pages in a RecyclerView, choosing each row's layout from its
 * wrapper's code, which serves as both the view type and the layout resource id. Each row view
 * carries its holder as a tag, so the shared click handler can recover the row's position and
 * wrapper and pass them to the item click listener. Selection lives in each wrapper's flag, and a
 * null flag marks a row that cannot be selected. The edit-mode switch decides whether checkboxes
 * show and how tall the placeholder row is. Neither it nor the item list triggers a redraw when
 * set.
 */
package com.obmeren.pdf.function.history.item

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.document.scanner.pro.R
import unnamed.DeviceUtils
import unnamed.ItemCheckedListener
import unnamed.OcrItem
import unnamed.ValueWrapper

class HistoryListAdapter(context: Context, val activity: HistoryItemFragment2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read directly by the count, type and bind methods, so replacing it needs a separate notify
     * call.
     */
    var items: List<ValueWrapper<*>> = ArrayList()
    var itemClickListener: ItemClickListener? = null
    var isEditMode = false

    /**
     * Wrappers with a null flag stay null, so unselectable rows never become selected.
     */
    fun setAllSelected(isChecked: Boolean) {
        for (wrapper in this.items) {
            if (wrapper.flag != null) {
                wrapper.flag = isChecked
            }
        }
        notifyDataSetChanged()
    }

    /**
     * True only when at least one selectable row exists and none is unchecked: flags [true, null,
     * true] give true, [true, false] give false, and only null flags give false.
     */
    fun isAllSelected():Boolean{
        var hasA = false
        var hasB = false
        for (wrapper in this.items) {
            val any = wrapper.flag
            if (any != null) {
                // A non-null flag is expected to be a Boolean.
                if(any as Boolean){
                    hasA=true
                }else{
                    hasB=true
                }
            }
        }
        return hasA && !hasB
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The code must be one of the four layout ids handled in onCreateViewHolder, or creation
        // throws.
        val code = this.items[position].code
        return code
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        // Holders of any other type are left unbound.
        if (viewHolder !is HistoryViewHolder) {
            return
        }
        viewHolder.bind(index, this.items[index])
    }

    override fun onClick(view: View?) {
        val viewHolder = view?.tag
        if (viewHolder is HistoryViewHolder) {
            itemClickListener?.onItemClick(viewHolder.itemPosition, viewHolder.item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, index: Int): RecyclerView.ViewHolder {
        // The second parameter is the view type, so it is inflated directly as a layout.
        val inflate = this.inflater.inflate(index, viewGroup, false)
        val viewHolder: HistoryViewHolder =when(index){
                R.layout.history_list_item_detail_data->{
                    DetailViewHolder(inflate,this)
                }

                R.layout.history_list_item_empty_reader->{
                EmptyViewHolder(inflate)
            }
                R.layout.history_list_item_placeholder->{
                PlaceholderViewHolder(inflate,this)
            }
                R.layout.history_list_add_item_data->{
                    val viewHolder=AddItemViewHolder(inflate);
                    // The add-page row goes to the item click listener, as the other rows do.
                    inflate.setOnClickListener(this)
                    viewHolder
                }
            else -> {
                throw IllegalArgumentException("View type not recognized")
            }
        }
        // This tag lets onClick and onLongClick find the holder from the clicked view.
        inflate.tag = viewHolder
        return viewHolder
    }

    override fun onLongClick(view: View?): Boolean {
        val viewHolder = view?.tag
       val vh= if (viewHolder is HistoryViewHolder) true else false
        // Returning false leaves the long press unconsumed.
        return  false
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: ValueWrapper<*>?)
    }

    class DetailViewHolder(view: View, private val adapter: HistoryListAdapter) :
        HistoryViewHolder(view) {
        /**
         * The checkbox and number text may be absent from the layout, so every use of them is
         * null-guarded.
         */
        private val checkBox: CheckBox? = view.findViewById<CheckBox>(R.id.iv_check)
        private val image: ImageView = view.findViewById<ImageView>(com.applovin.compat.R.id.image_view)
        @JvmField
        val imageBg: ImageView? = view.findViewById<ImageView>(R.id.image_view_bg)
        private val numberText: TextView? = view.findViewById<TextView>(R.id.tv_list_number)

        init {
            checkBox?.tag = this
            val checkBoxCheckChangeListener: CheckBox? = checkBox
            checkBoxCheckChangeListener?.setOnCheckedChangeListener(ItemCheckedListener(this, adapter))
            view.setOnLongClickListener(adapter)
            // In edit mode a tap on the row checks it; otherwise it opens the page.
            view.setOnClickListener {
                if (adapter.isEditMode && checkBox != null) checkBox.toggle() else adapter.onClick(view)
            }
        }

        override fun bind(index: Int, item: ValueWrapper<*>) {
            super.bind(index, item)
            // Detail rows require the wrapped value to be an OcrItem.
            val ocr = item.value as OcrItem
            Glide.with(adapter.activity).load(ocr.path).into(image)
            numberText?.let {
                // Numbers are 1-based and padded to two digits: index 4 shows "05", and index 9
                // shows "10".
                val positionValue = index + 1
                it.text = if (positionValue < 10) {
                    "0${positionValue}"
                } else {
                    positionValue.toString()
                }
           }

            checkBox?.visibility = if (adapter.isEditMode) View.VISIBLE else View.GONE
            if (checkBox != null) {
                // Both a false and a null flag leave the box unchecked.
                checkBox.isChecked = (this.item?.flag == true)
            }
        }
    }

    class EmptyViewHolder(view: View) : HistoryViewHolder(view)

    class AddItemViewHolder(view: View) : HistoryViewHolder(view)



    class PlaceholderViewHolder(view: View, private val adapter: HistoryListAdapter) :
        HistoryViewHolder(view) {
        val placeholderLayout: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_placeholder)

        override fun bind(position: Int, item: ValueWrapper<*>) {
            super.bind(position, item)
            val layoutParams = placeholderLayout.layoutParams
            // Edit mode collapses the placeholder to zero height; otherwise it is 95 dp converted
            // to pixels.
            if (adapter.isEditMode) {
                layoutParams.height = 0
            } else {
                layoutParams.height = DeviceUtils.dpToPx(95.0f)
            }
            placeholderLayout.layoutParams = layoutParams
        }
    }

     abstract class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays -1 until the first bind, and onClick passes it to the listener as it stands.
         */
        var itemPosition: Int = -1
        var item: ValueWrapper<*>? = null

        open fun bind(position:Int, item: ValueWrapper<*>){
            this.itemPosition=position;
            this.item=item;
        }
    }
}
