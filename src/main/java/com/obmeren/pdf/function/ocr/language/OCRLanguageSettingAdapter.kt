package com.obmeren.pdf.function.ocr.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import pdf.document.scanner.pro.R
import unnamed.BaseRecycleViewAdapter
import unnamed.FolderActionListener
import unnamed.LanguageItem
import unnamed.SimpleToast

/**
 * Lists OCR languages and marks those whose code appears in selectedLanguages.
 */
class OCRLanguageSettingAdapter(fragment: Fragment) :
    BaseRecycleViewAdapter<LanguageItem>() {

    val fragment: Fragment = fragment

    /**
     * Membership is checked by language code, not by name, and the list is scanned once per bound
     * row.
     */
    var selectedLanguages: List<String> = ArrayList()

    val simpleToast: SimpleToast by lazy { SimpleToast() }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        val singleItemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycle_item_ocr_language_set, parent, false)

        val recycleViewHolder = LanguageViewHolder(singleItemView)
        // One click listener is created per view holder rather than per bind, so it must find the
        // current item from the holder, not from a captured position.
        recycleViewHolder.itemView.setOnClickListener(
            FolderActionListener(
                recycleViewHolder,
                this,
                singleItemView
            )
        )
        return recycleViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item = items[position]
        holder?.itemView?.findViewById<TextView>(R.id.tv_lang)?.text = item.name
        holder?.itemView?.findViewById<View>(R.id.iv_selected)?.visibility =
            if (item.code in selectedLanguages) View.VISIBLE else View.GONE
    }

    /**
     * Ids are just positions, so they stay stable only while the list order doesn't change.
     */
    override fun getItemId(position: Int): Long = position.toLong()


    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
