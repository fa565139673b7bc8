package com.lanredex.pdfsdk.reader

/**
 * The view currently in edit mode, if any; only one view edits at a time.
 */
object EditSession {
    @JvmField
    var activeView: PEditView? = null
}
