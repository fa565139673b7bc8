/*
 * A stateless singleton that passes a null first argument, a fixed category and an event name to
 * PdfOperationHelper.reportEvent.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.PdfOperationHelper
import unnamed.DialogFactory

internal object GooglePlayEntranceAction : DialogFactory {
    /**
     * 应用跳转事件
     */
    override operator fun invoke() {
        PdfOperationHelper.reportEvent(
                null, "com.aiscan", "main_aiscan_entrance_goto_gp", 1)
    }
}
