/*
 * Runs the filter pass on the IO dispatcher once the fragment is resumed, then hides the loader
 * and lets the adapter redraw every row.
 */
package com.obmeren.pdf.function.edit

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.EditFragmentResultHandler

suspend fun EditFragment.bitmapsObserverJob() {
    val handler = EditFragmentResultHandler(this, 1)
    withContext(Dispatchers.IO) {
        applyFilters { handler.invoke(it) }
    }
    // Runs after applyFilters returns, back on lifecycleScope's main dispatcher.
    loadingView2?.hide()
    imageAdapter.isAttached = true
    imageAdapter.notifyItemRangeChanged(0,imageAdapter.items.size)
}

/** Run from BitmapsObserver once the fragment is resumed. */
fun EditFragment.launchBitmapsObserverJob() {
    lifecycleScope.launchWhenResumed {
        bitmapsObserverJob()
    }
}
