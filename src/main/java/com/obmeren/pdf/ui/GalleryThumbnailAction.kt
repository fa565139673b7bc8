/*
 * Shows a rounded thumbnail on the fragment's album button, padding the album container evenly and
 * giving it a round white background; if btnAlbum is null, nothing changes, not even the
 * container.
 */
package com.obmeren.pdf.ui

import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable as RoundImageDrawable
import pdf.document.scanner.pro.R

internal class GalleryThumbnailAction(
        private val fragment: CaptureFragment,
        private val drawable: RoundImageDrawable
) : () -> Unit {
    override operator fun invoke() {
        val imageView: ImageView = fragment.btnAlbum ?: return
        val padding = imageView.resources.getDimension(R.dimen.main_album_container_padding)
        // toInt truncates the pixel dimension, so 12.7 becomes 12.
        val paddingD = padding.toInt()

        fragment.albumContainer?.setPadding(paddingD, paddingD, paddingD, paddingD)
        fragment.albumContainer?.background = imageView.resources.getDrawable(R.drawable.bg_round_white)

        imageView.setImageDrawable(drawable)
    }
}
