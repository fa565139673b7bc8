/*
 * A no-argument action that throws NullPointerException as soon as it is constructed.
 */
package com.obmeren.pdf.ui


class GalleryPickFileAction : Function0<Unit> {
    init {
        throw NullPointerException()
    }

    override fun invoke() {
        throw NullPointerException()
    }
}
