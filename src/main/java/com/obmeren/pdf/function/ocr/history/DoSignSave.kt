/*
 * Renders the adapter's sign bean, returning early when the context or the bean is null.
 */
package com.obmeren.pdf.function.ocr.history

import unnamed.renderSign

private suspend fun OCRHistoryItemEditFragment.doSignSave() {
    val ctx = context ?: return
    val signBean = adapter.signBean ?: return
    signBean.renderSign(ctx, true)
}
