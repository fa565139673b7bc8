package com.obmeren.pdf.function.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.EditFragmentResultHandler

/**
 * Filters run on IO; the lines after it resume on the caller's dispatcher.
 */
suspend fun EditFragment.bitmapsObserverJob() {
    val handler = EditFragmentResultHandler(this, 1)
    withContext(Dispatchers.IO) {
        applyFilters(handler)
    }
    loadingView?.hide()
    // Marked attached only after filtering, then every item is redrawn.
    imageAdapter.isAttached = true
    imageAdapter.notifyItemRangeChanged(0,imageAdapter.items.size)
}
