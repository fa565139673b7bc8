/*
 * Serves as a DialogFactory whose invocation simply resets the given fragment.
 */
package com.obmeren.pdf.ui

import unnamed.DialogFactory

class ShareDialogReset(
    private val fragment: BaseShareFragment
) : DialogFactory {

    override fun invoke() = fragment.onReset()

}
