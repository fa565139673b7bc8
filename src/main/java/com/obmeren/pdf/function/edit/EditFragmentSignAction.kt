/*
 * Picks the signature screen opened from the edit page: the history screen when pdfEntityDao holds
 * any rows, otherwise the handwritten signature screen. The check suspends on a database read, so
 * the public launcher runs it in the fragment's lifecycle scope, which cancels it when that
 * lifecycle is destroyed.
 */
package com.obmeren.pdf.function.edit

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity
import com.obmeren.pdf.function.sign.HistorySignActivity

import unnamed.PrefsHelper

private suspend fun EditFragment.signAction(activity: FragmentActivity, context: Context) {
    // Rewritten on every call, so the branch below always follows the table's current state.
    PrefsHelper.getPreferences().putBoolean(
        "sjkgekekwdjhwskdcnajsdhee",
        AppDatabase.INSTANCE.pdfEntityDao().getAll().isNotEmpty()
    )
    if (PrefsHelper.getPreferences()
            .getBoolean("sjkgekekwdjhwskdcnajsdhee", false)
    ) {
        HistorySignActivity.Launcher.start(activity)
        return
    } else {
        val intent = Intent(context, HandwrittenSignatureActivity::class.java)
        intent.putExtra("start_from", false)
        context.startActivity(intent)
    }
}

/** The sign dialog's handwritten choice (SignDialogClickCallback): signAction runs in the page's lifecycle scope. */
fun EditFragment.launchSignAction(activity: FragmentActivity, context: Context) {
    lifecycleScope.launch { signAction(activity, context) }
}
