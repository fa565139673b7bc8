/*
 * Calls Billing.startActivity with the held context and the export_word_premium key instead of the
 * txt one.
 */
package com.obmeren.pdf.ui

import android.content.Context
import com.obmeren.pdf.function.billing.Billing

internal class ExportWordPremiumPurchase(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Billing.startActivity(context, "export_word_premium")
    }
}
