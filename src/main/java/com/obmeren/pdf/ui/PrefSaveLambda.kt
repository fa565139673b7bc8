/*
 * Wraps one preference write in a no-argument callback, so it can be handed on and run later.
 */
package com.obmeren.pdf.ui

import android.content.Context
import unnamed.OcrGuideDialog
import unnamed.SharedPrefsManager

/** 在 PrefCommon 中把 asdh_dfgh_uktr 标记写为 true */
internal class PrefSaveLambda(private val dialog: OcrGuideDialog) : () -> Unit {
    override fun invoke() {
        SharedPrefsManager.castSp("PrefCommon")
            .edit()
            .putBoolean("asdh_dfgh_uktr", true)
            .apply()
    }
}
