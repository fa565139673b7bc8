package com.obmeren.pdf.ui

import unnamed.DialogFactory

/**
 * invoke always throws NullPointerException.
 */
object GalleryPickAction : DialogFactory {
    override fun invoke() {
        throw NullPointerException()
    }
}
