/*
 * Sets a boolean flag to true in the PrefCommon preferences, and apply writes it to disk
 * asynchronously.
 */
package com.obmeren.pdf.ui

import unnamed.OcrGuideDialog
import unnamed.SharedPrefsManager

internal class OcrGuidePrefAction(private val parent: OcrGuideDialog) : () -> Unit {
    override fun invoke() {
        SharedPrefsManager.castSp("PrefCommon").edit().putBoolean("sdasda_sadasdsa", true).apply()
    }
}
