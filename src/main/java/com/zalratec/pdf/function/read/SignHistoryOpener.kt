package com.zalratec.pdf.function.read

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.obmeren.db.DocDatabase
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity
import com.obmeren.pdf.function.sign.HistorySignActivity
import unnamed.PrefsHelper

private suspend fun FragmentActivity.openSignHistory(context: Context) {
    // Suspends on the database query; true when at least one signature is saved.
    val hasSignatures = DocDatabase.getSignatureDao().getAllSignatures().isNotEmpty()

    // Remember whether saved signatures exist, then open the history or a blank signature pad
    PrefsHelper.getPreferences().putBoolean(
        "sjkgekekwdjhwskdcnajsdhee",
        hasSignatures
    )

    // Reads back the value just stored, so the branch follows hasSignatures.
    if (PrefsHelper.getPreferences().getBoolean(
            "sjkgekekwdjhwskdcnajsdhee",
            false
        )
    ) {
        HistorySignActivity.start(this)
    } else {
        HandwrittenSignatureActivity.start(context, false)
    }
}
