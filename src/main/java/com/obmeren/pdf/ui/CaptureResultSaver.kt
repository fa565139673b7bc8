package com.obmeren.pdf.ui

import com.obmeren.pdf.function.edit.EditFragment
import kotlinx.coroutines.delay
import unnamed.AnalyticsTracker

/** 拍照结果：写入 capturedPaths，打开编辑页，延时后重置拍照状态 */
suspend fun CaptureFragment.appendCapturedPaths(paths: ArrayList<String>) {
    // Paths are appended in the given order after any already captured; an empty list adds nothing
    // but still runs the jump and reset below.
    for (p in paths) capturedPaths.add(p)
    // Pages added to a history document (HistoryItemFragment.fromAiScanJump, jumpToEditNewest)
    // wait for the history item page, which is not in the build yet; the pages open a new editor.
    openNewEditor()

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

/** The pages taken are handed on: the list and the album thumbnail start empty again. */
fun CaptureFragment.resetCapture() {
    capturedPaths.clear()
    btnAlbum?.setImageDrawable(null)
}
