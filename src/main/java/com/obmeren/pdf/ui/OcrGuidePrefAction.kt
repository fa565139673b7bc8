package com.obmeren.pdf.ui

import unnamed.DialogFactory
import unnamed.OcrGuideDialog
import unnamed.SharedPrefsManager

internal class OcrGuidePrefAction(private val parent: OcrGuideDialog) : DialogFactory {
    override operator fun invoke() {
        // The flag is written as true and saved asynchronously through apply.
        SharedPrefsManager.castSp("PrefCommon").edit().putBoolean("sdasda_sadasdsa", true).apply()
    }
}
