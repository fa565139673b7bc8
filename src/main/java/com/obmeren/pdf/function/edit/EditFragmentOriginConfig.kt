/*
 * Returns the stored PdfDocument for recordId only when historyItemAddPage is set, otherwise null.
 */
package com.obmeren.pdf.function.edit

import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument

suspend fun EditFragment.originConfig(): PdfDocument? {
    if (historyItemAddPage) {
        return PdfDataHelper.getOneConfigBeanById(recordId)
    }
    return null
}
