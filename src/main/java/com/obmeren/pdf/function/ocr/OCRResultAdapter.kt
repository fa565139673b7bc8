/*
 * Shows a list of OCR results, each row an image with the detected text boxes drawn over it. Every
 * bind launches a coroutine on the given lifecycle scope. That coroutine reads the image size,
 * then decodes it on the IO dispatcher, shrunk if large, and turns it upright from its EXIF angle.
 * It gathers each block's boxes, then hands the bitmap, scale factor and boxes to the row's view
 * on the main thread. The row's view tag records which image it is loading, so a result that
 * arrives late is dropped once the row shows another item.
 */
package com.obmeren.pdf.function.ocr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.ui.widget.OCRRegionImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.BitmapSaver
import unnamed.CornerBox
import unnamed.ExifUtils
import unnamed.ItemListAdapter
import unnamed.OcrResultEvent

class OCRResultAdapter(private val lifecycleScope: LifecycleCoroutineScope) :
    ItemListAdapter<OcrResultEvent>() {


    /**
     * Holds no view references, so each bind looks its views up by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Item ids are just adapter positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_ocr_result, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position returns without binding anything.
        val item = getData().getOrNull(position) ?: return
        lifecycleScope.launch {
            val image = holder.itemView.findViewById<OCRRegionImageView>(R.id.image)
            // Set before the slow work starts, so the check further down can tell whether the row
            // was rebound meanwhile.
            image.setTag(R.id.tag_key_ocr_result_load, item.imagePath)
            withContext(Dispatchers.IO) {
                val opts = BitmapFactory.Options()
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(item.imagePath, opts)
                var croppedBitmap: Bitmap?
                val subsampling: Long = 12582912L  //12 X 1024 X 1024
                val factor =
                    if (opts.outWidth * opts.outHeight > subsampling) {
                        // Integer division, then rounded up to even and to a power of two: 8000x6000
                        // is 48,000,000 pixels, giving 3, then 4. A size of 4 cuts each side by 4.
                        var factor = (opts.outWidth * opts.outHeight) / subsampling
                        // An even number that is not a power of two is raised too: 6 becomes 8,
                        // since highestOneBit(6) is 4, shifted left once.
                        if (factor % 2 != 0L) {
                            factor += 1
                        }
                        if ((factor and (factor - 1)) != 0L) {
                            factor = java.lang.Long.highestOneBit(factor) shl 1
                        }
                        opts.inSampleSize = factor.toInt()
                        factor
                    } else {
                        1L
                    }
                // Must be cleared, or the second decode would return no bitmap.
                opts.inJustDecodeBounds = false
                val angle = ExifUtils.getRotation(item.imagePath)
                val decodeFile = BitmapFactory.decodeFile(item.imagePath, opts)
                croppedBitmap = decodeFile
                // Rotating after subsampling turns the smaller bitmap.
                croppedBitmap = BitmapSaver.rotate(croppedBitmap, angle)
                val boxList = mutableListOf<CornerBox>()
                // Flattens every key block's box from all result blocks into one list, skipping
                // null boxes.
                item.resultBlockList.forEach { kc ->
                    kc.keyBlockList.forEach { kb ->
                        kb.box?.let {
                            boxList.add(it)
                        }
                    }
                }
                // Skip if the view has been rebound to another item meanwhile
                if (image.getTag(R.id.tag_key_ocr_result_load) == item.imagePath) {
                    withContext(Dispatchers.Main) {
                        image.bitmap = croppedBitmap
                        image.fitToWidth()
                        // Passes the same factor the bitmap was shrunk by, so the boxes travel
                        // with it; 1 when no subsampling happened.
                        image.setLineFactor(factor)
                        image.setLineFrame(boxList)
                    }
                }

            }

        }
    }

}
