/*
 * Reads every saved PDF entity from AppDatabase and records whether any exist in preferences. It
 * then starts HistorySignActivity when there are entries, or HandwrittenSignatureActivity when
 * there are none.
 */
package com.obmeren.pdf.function.ocr.history

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity
import com.obmeren.pdf.function.sign.HistorySignActivity

import unnamed.PrefsHelper

/**
 * This is a suspend function, so callers need a coroutine; the query and flag write finish before
 * any screen opens.
 */
suspend fun FragmentActivity.checkSignatureAndOpen(context: Context) {
    val pdfEntityDao = AppDatabase.INSTANCE.pdfEntityDao()
    val pdfEntities = pdfEntityDao.getAll()
    // Store whether any saved entries exist, then pick the screen from the stored flag
    PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwskdcnajsdhee", pdfEntities.isNotEmpty())
    if (PrefsHelper.getPreferences().getBoolean("sjkgekekwdjhwskdcnajsdhee", false)) {
        // The history screen starts from this activity, while the fallback below starts through
        // the passed context.
        HistorySignActivity.Launcher.start(this)
    } else {
        val intent = Intent(context, HandwrittenSignatureActivity::class.java)
        intent.putExtra("start_from", false)
        context.startActivity(intent)
    }
}
