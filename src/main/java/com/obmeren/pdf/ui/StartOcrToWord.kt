package com.obmeren.pdf.ui

import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.utils.launchWithCatch

/**
 * The Word export of the share and export dialogs (their buttons pass the premium check first):
 * loading shows, then Ocr2WordTask writes the .docx in the fragment's scope; a failure toasts and
 * ends loading.
 */
fun BaseShareFragment.startOcrToWord() {
    setWordLoading(true)
    lifecycleScope.launchWithCatch(onError = Ocr2WordFailure(this)) {
        Ocr2WordTask(this@startOcrToWord).run()
    }
}
