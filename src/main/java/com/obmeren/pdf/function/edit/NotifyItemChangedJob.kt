/*
 * Redraws one row, so callers must be on the main thread.
 */
package com.obmeren.pdf.function.edit

fun EditFragment.notifyItemChangedJob(index: Int) {
    imageAdapter.notifyItemChanged(index)
}
