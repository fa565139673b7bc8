package com.obmeren.pdf.function.edit

import android.content.Context
import com.lanredex.sticker.StickerView
import com.github.chrisbanes.photoview.PhotoView
import com.obmeren.pdf.bean.SignBean
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.EditAnnotation
import unnamed.SignBeanKt

/**
 * The tag check relies on the caller setting R.id.tag_key_edit_sign_load to tagValue before
 * launching. A later load that replaces the tag makes this one return without adding a sticker.
 */
suspend fun loadSignSticker(
    bean: SignBean,
    context: Context,
    path: String,
    stickerView: StickerView,
    tagValue: Any,
    photoView: PhotoView,
) {
    val annotation: EditAnnotation = SignBeanKt.getOrLoadSticker(bean, context, path)
    // Skip if the view no longer carries the tag this load was started for
    if (stickerView.getTag(R.id.tag_key_edit_sign_load) != tagValue) return

    SignBeanKt.saveViewState(bean, photoView, stickerView, null)

    // Only addSticker is switched to the main thread. The function itself is suspend and may be
    // called off the main thread, so everything before this block runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        stickerView.addSticker(annotation)
    }
}

/** Loads the page's signatures onto its sticker layer off the main thread (the images are read blocking), one after another, so the last placed ends on top and selected. */
fun LifecycleCoroutineScope.loadSignStickers(bean: SignBean, context: Context, stickerView: StickerView, tagValue: Any, photoView: PhotoView) {
    val paths = bean.stickers.toList()
    launch(Dispatchers.IO) { for (path in paths) loadSignSticker(bean, context, path, stickerView, tagValue, photoView) }
}
