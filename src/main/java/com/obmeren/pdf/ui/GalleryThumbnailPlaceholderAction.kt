/*
 * Each call to invoke throws NullPointerException.
 */
package com.obmeren.pdf.ui

import unnamed.DialogFactory

internal class GalleryThumbnailPlaceholderAction : DialogFactory {
    override operator fun invoke() {
        throw NullPointerException()
    }
}
