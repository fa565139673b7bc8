/*
 * Caches sticker annotations by path and puts them into a shared StickerView. getSticker returns
 * the cached EditAnnotation or loads one through Glide at the sticker_init dimensions and caches
 * it. addStickerAndReset runs on the default dispatcher. If the path is already cached, it first
 * takes that annotation out of the view and drops it from the cache. It then loads a fresh
 * annotation and adds it to the view on the main dispatcher.
 */
package com.zalratec.pdf.data

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.graphics.drawable.Drawable
import com.lanredex.sticker.StickerView
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.EditAnnotation
import unnamed.Sticker

object StickerHelper {

    internal var stickerView: StickerView? = null

    internal val stickerCache = LinkedHashMap<String, EditAnnotation>()


    fun getSticker(context: Context, stickPath: String): EditAnnotation {


        // The map holds non-null values, so the fallback load only runs if the entry vanishes
        // between the two lookups.
        if (stickerCache.containsKey(stickPath)) {

            return stickerCache[stickPath] ?: loadSticker(context, stickPath)
        }

        return loadSticker(context, stickPath)
    }

    private
    fun loadSticker(context: Context, stickPath: String): EditAnnotation {

        val init_width = context.resources.getDimensionPixelOffset(R.dimen.sticker_init_width)

        val init_height = context.resources.getDimensionPixelOffset(R.dimen.sticker_init_height)

        // get() blocks until Glide delivers the drawable, so callers must not reach this on the
        // main thread.
        val drawable =
            Glide.with(context)
                .asDrawable()
                .load(stickPath)
                .submit(init_width, init_height).get()!!

        return EditAnnotation(drawable, init_width, init_height).apply { path = stickPath }.apply {
            stickerCache[stickPath] = this
        }
    }

    suspend fun addStickerAndReset(context: Context, stickPath: String) =
        withContext(Dispatchers.Default) {

            if (stickerCache.containsKey(stickPath)) {

                withContext(Dispatchers.Main) {
                stickerView?.let { view ->

                    view.run {

                        // The path was found cached just before, so this call returns the cached
                        // instance instead of blocking on Glide on the main thread.
                        val sticker_new: EditAnnotation = getSticker(context, stickPath)

                        val rawList: MutableList<Sticker> = stickers

                        rawList.remove(sticker_new)

                        // Focus moves to the most recently added remaining sticker, or to none
                        // when the list is empty.
                        currentSticker =
                            if (rawList.isNotEmpty()) rawList.last() else null

                        invalidate()
                    }
                }
                }
                // Removing the entry forces the getSticker call below to load a new annotation
                // rather than re-adding the one just removed.
                stickerCache.remove(stickPath)
            }

            // Loads or fetches the annotation on the background dispatcher, then adds it to the
            // view on the main dispatcher; yields null when there is no view.
            getSticker(context, stickPath).let { sticker ->

                withContext(Dispatchers.Main) {

                    stickerView?.run {

                        addSticker(sticker)
                        true
                    }
                }
            }
        }
}
