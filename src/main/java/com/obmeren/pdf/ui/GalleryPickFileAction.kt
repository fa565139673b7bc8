package com.obmeren.pdf.ui

import unnamed.DialogFactory

/**
 * Constructing this class always throws NullPointerException.
 */
class GalleryPickFileAction : DialogFactory {
    init {
        throw NullPointerException()
    }

    override fun invoke() {
        throw NullPointerException()
    }
}
