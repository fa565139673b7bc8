package com.obmeren.pdf.ui

import android.view.ViewConfiguration
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import kotlinx.coroutines.delay
import unnamed.AnalyticsTracker

/** 拍照结果：写入 capturedPaths，按 fromAiScanJump 选择后续页面，延时后重置拍照状态 */
suspend fun CaptureFragment.appendCapturedPaths(paths: ArrayList<String>) {
    // Paths are appended in the given order after any already captured; an empty list adds nothing
    // but still runs the jump and reset below.
    for (p in paths) capturedPaths.add(p)
    val shouldJump = HistoryItemFragment2.fromAiScanJump
    if (shouldJump) {
        touchSlopPx
        jumpToEditNewest()
    } else {
        openNewEditor()
    }

    // Capture state is reset only after this pause, so the editor opened above starts before the
    // camera is re-armed.
    delay(500L)
    resetCapture()
}

/**
 * Opens the edit page with the pages taken so far: their paths go on the image-path flag the edit
 * page reads when its view is made.
 */
fun CaptureFragment.openNewEditor() {
    val activity = activity ?: return
    AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = ArrayList(capturedPaths)
    activity.addFragment(EditFragment())
}

/**
 * Pages taken for a saved document (its detail page's "take another photo"): they go to the edit
 * page of that document as added pages, as the detail page hands on the album's picks
 * (HistoryItemJobs.jumpToEditFragment). The flag is used once.
 */
fun CaptureFragment.jumpToEditNewest() {
    val activity = activity ?: return
    HistoryItemFragment2.fromAiScanJump = false
    val doc = HistoryItemFragment2.pdfItem
    AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = ArrayList(capturedPaths)
    activity.addFragment(EditFragment.newInstance(doc?.dirPath, HistoryItemFragment2.itemId, 0, doc?.secondName ?: "", true))
}

/** The distance a touch moves before it counts as a drag, in pixels. */
val CaptureFragment.touchSlopPx: Int
    get() = ViewConfiguration.get(requireContext()).scaledTouchSlop

/** The pages taken are handed on: the list and the album thumbnail start empty again. */
fun CaptureFragment.resetCapture() {
    capturedPaths.clear()
    btnAlbum?.setImageDrawable(null)
}
