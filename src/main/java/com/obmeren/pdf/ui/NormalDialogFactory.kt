package com.obmeren.pdf.ui

import unnamed.NormalDialog

/**
 * Factory object that creates a new NormalDialog on every invoke.
 */
internal object NormalDialogFactory : () -> NormalDialog {
    override fun invoke(): NormalDialog = NormalDialog()
}
