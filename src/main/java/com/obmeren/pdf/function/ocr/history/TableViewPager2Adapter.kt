/*
 * Backs a pager whose first page shows a signed page image with stickers over it and whose other
 * pages show editable text recognised by OCR. Because the view type equals the position, position
 * 0 inflates the image layout and every other position inflates the text layout. Binding reads the
 * mutable page and signBean fields, so callers must set them before the pages bind. Edits typed
 * into a text page are written back into page.text, and page changes are forwarded through
 * pageSelectedListener.
 */
package com.obmeren.pdf.function.ocr.history

import com.bumptech.glide.Glide
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.lanredex.sticker.StickerView
import com.github.chrisbanes.photoview.PhotoView
import com.obmeren.pdf.bean.SignBean
import com.obmeren.pdf.ui.widget.UnderLineEditText
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.BasePagerAdapter
import unnamed.OcrResultEvent
import unnamed.PdfActionCallback
import unnamed.ResourceTarget
import unnamed.SimpleTextWatcher
import unnamed.TabItem
import unnamed.Transformation
import unnamed.applySign
import unnamed.createAnnotation
import unnamed.isPageHidden
import unnamed.pageText

class TableViewPager2Adapter(
    val context: Context?,
    val lifecycleScope: LifecycleCoroutineScope
) : BasePagerAdapter<TabItem>() {

    /**
     * Shared by every text page. The text watcher reads this field at each edit, so replacing it
     * later redirects edits to the new object.
     */
    var page: OcrResultEvent? = null
    var signBean: SignBean? = null
    var pageSelectedListener: ((Int) -> Unit)? = null
    var refreshCallback: Function0<Unit>? = null

    /**
     * Item ids match positions, so an item keeps its id only while the list order stays the same.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) {
            LayoutInflater.from(context).inflate(R.layout.layout_ocr_edit_page_img, parent, false)
        } else {
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.layout_ocr_edit_page_text, parent, false)
            // The watcher also fires when onBindViewHolder calls setText, so binding writes
            // page.pageText() back into page.text.
            layout.findViewById<UnderLineEditText>(R.id.ocr_edit)?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    page?.text = editable.toString()
                }
            })
            layout
        }
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BasePagerAdapter.ItemHolder(layout)
    }

    /**
     * Each position gets its own view type, so a holder is never rebound at a different position.
     * Position 0 gets the image layout and any other position the text layout.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder?.itemView?.let {
            val context = it.context ?: return
            if (position == 0) {
                // Without a signBean the image page stays unbound, and no stickers or image are
                // loaded.
                val signBean = this.signBean ?: return
                val stickerView = it.findViewById<StickerView>(R.id.sticker)
                // A null pageSrc becomes an empty path, which Glide loads as File("").
                val pageSrc = signBean.pageSrc ?: ""
                val photoView = it.findViewById<PhotoView>(R.id.ocr_img)
                val stickers = signBean.stickers
                // Zoom is turned off only when stickers are present, presumably so the stickers
                // stay lined up with the image.
                if (stickers.isNotEmpty()) {
                    photoView.setZoomable(false)
                }
                val requestBuilder = Glide.with(context).asType(Drawable::class.java)
                requestBuilder.model = File(pageSrc)
                requestBuilder.isModelSet = true
                val transformedBuilder = requestBuilder.scaleTransform(DownsampleStrategy.ต, Transformation(), true)
                // This target passes the loaded drawable to applySign. The next line separately
                // loads the same request into photoView.
                transformedBuilder.intoTarget(object : ResourceTarget<Drawable>() {
                    override fun onDrawableLoaded(resource: Any?) {
                        signBean.applySign(photoView, stickerView, resource as Drawable?)
                    }
                })
                transformedBuilder.into(photoView)
                stickerView.setOnRemoveCallback(PdfActionCallback(signBean, this, 5))

                // Clearing the stickers first means that binding again does not add the same
                // stickers twice.
                stickerView.stickerList.clear()
                stickerView.invalidate()
                // Each sticker is built off the main thread, then attached on the main thread.
                stickers.forEach { stickerPath ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        val sticker = signBean.createAnnotation(context, stickerPath)
                        withContext(Dispatchers.Main) {
                            signBean.applySign(photoView, stickerView, null)
                            stickerView.addSticker(sticker)
                        }
                    }
                }
            } else {
                val page = page ?: return
                // Visibility is set in both branches so that a rebind can show a page that was
                // hidden before.
                if (page.isPageHidden) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    // needFirstLine is set before setText, so the text is laid out with the new
                    // setting.
                    it.findViewById<UnderLineEditText>(R.id.ocr_edit)?.needFirstLine = false
                    it.findViewById<UnderLineEditText>(R.id.ocr_edit)?.setText(page.pageText())
                }

            }
        }
    }

    override fun onPageSelected(position: Int) {
        pageSelectedListener?.invoke(position)
    }
}
