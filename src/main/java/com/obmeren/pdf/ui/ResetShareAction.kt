/*
 * Wraps a share fragment so that invoking this object calls its onReset.
 */
package com.obmeren.pdf.ui

internal class
ResetShareAction(private val fragment: BaseShareFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onReset()
    }
}
