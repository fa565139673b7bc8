/*
 * Calls Billing.startActivity with the held context and the export_txt_premium key.
 */
package com.obmeren.pdf.ui

import android.content.Context
import com.obmeren.pdf.function.billing.Billing

internal class ExportTxtDialogPurchase(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Billing.startActivity(context, "export_txt_premium")
    }
}
