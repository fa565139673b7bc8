/*
 * Shows language entries as a single-choice list: tapping a row stores its language code in
 * selectedLanguage and redraws all rows, and binding shows the check image only on the row whose
 * code matches.
 */
package com.zalratec.pdf.function.export.lang

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.document.scanner.pro.R
import unnamed.ItemListAdapter
import unnamed.LanguageEntry

class LangSetAdapter : ItemListAdapter<LanguageEntry>() {
    /**
     * Compared with each entry's languageCode during binding; it is public, so a caller can set
     * the starting choice.
     */
    var selectedLanguage: String = ""


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.recycle_item_ocr_language_set, parent, false)

        val holder = LangViewHolder(rootView)

        holder.itemView.setOnClickListener {
            // The position is read at tap time because holders are reused for other rows; it is
            // NO_POSITION while the row is pending layout or removal.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedLanguage = items[position].languageCode
            // A full refresh lets the previously chosen row hide its check mark too.
            notifyDataSetChanged()
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.findViewById<TextView>(R.id.tv_lang)?.text = item.displayName

        val ivSelect: ImageView? = holder.itemView.findViewById(R.id.iv_selected)
        ivSelect?.visibility = if (selectedLanguage == item.languageCode) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    class LangViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
