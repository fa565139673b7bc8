/*
 * Opens a signature screen for the activity. It checks the database for saved entries, stores the
 * result in preferences, and then launches either the history screen or a blank
 * handwritten-signature screen.
 */
package com.zalratec.pdf.function.read

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity
import com.obmeren.pdf.function.sign.HistorySignActivity
import unnamed.PrefsHelper

internal suspend fun FragmentActivity.openHandwrittenSignature(context: Context) {
    val hasSignatures = AppDatabase.INSTANCE.pdfEntityDao().getAll().isNotEmpty()

    // Remember whether saved signatures exist, then open the history or a blank signature pad
    PrefsHelper.getPreferences().putBoolean(
        "sjkgekekwdjhwskdcnajsdhee",
        hasSignatures
    )

    // The branch reads back the flag that was just written, with false as the default. The blank
    // pad is started through the context argument, with start_from set to false.
    if (PrefsHelper.getPreferences().getBoolean(
            "sjkgekekwdjhwskdcnajsdhee",
            false
        )
    ) {
        HistorySignActivity.Launcher.start(this)
    } else {
        val intent = Intent(context, HandwrittenSignatureActivity::class.java)
        intent.putExtra("start_from", false)
        context.startActivity(intent)
    }
}
