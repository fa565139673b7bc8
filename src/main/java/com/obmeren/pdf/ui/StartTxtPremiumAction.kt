/*
 * Calls Billing.startActivity with the tag share_txt_premium. A null context makes invoke throw a
 * NullPointerException.
 */
package com.obmeren.pdf.ui

import android.content.Context
import com.obmeren.pdf.function.billing.Billing

internal class
StartTxtPremiumAction(private val context: Context?) :
    () -> Unit {
    override fun invoke() {
        Billing.startActivity(context!!, "share_txt_premium")
    }
}
