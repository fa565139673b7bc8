/*
 * Serves as a String-to-Unit function that sends text as plain text through a system chooser
 * titled with a share string resource.
 */
package com.obmeren.pdf.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import unnamed.ResourceUtils

/**
 * Opens the Android text-sharing sheet for the given text.
 */
class SendTextCallback(
    private val context: Context
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        val shareIntent = Intent.createChooser(
            intent,
            ResourceUtils.getString(pdf.document.scanner.pro.R.string.pdf_operation_share_to)
        )

        // If no activity can handle the chooser, the exception is only printed and nothing is
        // shared.
        try {
            context.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
