/*
 * Lists OCR languages in a RecyclerView and lets the user choose up to three, keeping the chosen
 * language codes in selectedLanguages. Taps are handled by a listener set once per holder, and
 * each tap calls notifyDataSetChanged so onBindViewHolder redraws every row, showing the check
 * view only for codes in the list. Choosing a fourth posts a toast event through EventBus instead
 * of adding it.
 */
package com.obmeren.pdf.function.ocr.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import pdf.document.scanner.pro.R
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.ItemListAdapter
import unnamed.LanguageEntry
import unnamed.ToastEvent

class OCRLanguageSettingAdapter(fragment: Fragment) :
    ItemListAdapter<LanguageEntry>() {

    val fragment: Fragment = fragment

    /**
     * Replaced by a new list on each change rather than changed in place; new codes go at the end,
     * so the order is the order of choosing.
     */
    var selectedLanguages: List<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val singleItemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycle_item_ocr_language_set, parent, false)

        val recycleViewHolder = LanguageViewHolder(singleItemView)
        // One click listener is created per view holder rather than per bind, so it must find the
        // current item from the holder, not from a captured position.
        // A tap chooses the language or takes it back; at most three can be chosen.
        recycleViewHolder.itemView.setOnClickListener {
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is unbound or an update
            // is pending, and getOrNull turns that into an early return.
            val item = items.getOrNull(recycleViewHolder.bindingAdapterPosition) ?: return@setOnClickListener
            if (item.languageCode in selectedLanguages) {
                selectedLanguages = selectedLanguages - item.languageCode
            } else if (selectedLanguages.size >= 3) {
                EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, singleItemView.context, singleItemView.context.getString(R.string.tips_warning_ocr_lang_max3), false)))
            } else {
                selectedLanguages = selectedLanguages + item.languageCode
            }
            notifyDataSetChanged()
        }
        return recycleViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_lang)?.text = item.displayName
        holder.itemView.findViewById<View>(R.id.iv_selected)?.visibility =
            if (item.languageCode in selectedLanguages) View.VISIBLE else View.GONE
    }

    override fun getItemId(position: Int): Long = position.toLong()


    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
