package com.obmeren.pdf.ui

import unnamed.AppContextHolder
import pdf.document.scanner.pro.R
import unnamed.ResourceUtils
import unnamed.StringUtils
import unnamed.ToastFactory

internal class Ocr2WordFailure(
    private val fragment: BaseShareFragment,
) : (Throwable) -> Unit {
    /**
     * The throwable is ignored; a fixed generate-failed message is always toasted, then loading
     * clears.
     */
    override fun invoke(error: Throwable) {
        val message = ResourceUtils.getString(R.string.edit_pdf_generate_failed)
        val ctx = AppContextHolder.appContext
        StringUtils.showToast(1, 0, ToastFactory.createToast(ctx, ctx, message))
        fragment.setWordLoading(false)
    }
}
