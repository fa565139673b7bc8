/*
 * A singleton no-argument action; invoking it throws NullPointerException.
 */
package com.obmeren.pdf.ui


object GalleryPickAction : Function0<Unit> {
    override fun invoke() {
        throw NullPointerException()
    }
}
