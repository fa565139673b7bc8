/*
 * Switches the fragment to edit mode, adds the image at the given path as a sticker, then counts
 * it.
 */
package com.zalratec.pdf.function.read

import com.zalratec.pdf.data.StickerHelper

internal suspend fun ReadingFragment.addSignSticker(signImagePath: String) {
    setEditMode(true)
    StickerHelper.addStickerAndReset(requireContext(), signImagePath)
    stickerCount++
    editHelper?.updateCrownVisibility(stickerCount <= 0)
}
