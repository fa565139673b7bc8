/*
 * Moves filter work onto the Default dispatcher, keeping the blocking image load and filtering off
 * the main thread.
 */
package com.obmeren.pdf.function.ocr.history

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FilterBean

suspend fun OCRHistoryItemEditFragment.execFilter(context: Context, filterBean: FilterBean) {
    withContext(Dispatchers.Default) { execFilterWork(context, filterBean) }
}
