package com.obmeren.pdf.ui

import com.obmeren.pdf.function.history.item.HistoryItemFragment
import kotlinx.coroutines.delay

/** 拍照结果：写入 capturedPaths，按 fromAiScanJump 选择后续页面，延时后重置拍照状态 */
suspend fun CaptureFragment.appendCapturedPaths(paths: ArrayList<String>) {
    // Paths are appended in the given order after any already captured; an empty list adds nothing
    // but still runs the jump and reset below.
    for (p in paths) capturedPaths.add(p)
    val shouldJump = HistoryItemFragment.fromAiScanJump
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
