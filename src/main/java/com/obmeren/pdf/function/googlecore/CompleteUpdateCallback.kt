package com.obmeren.pdf.function.googlecore

import unnamed.DialogCallback

internal class CompleteUpdateCallback(private val appUpdate: GoogleAppUpdate) : DialogCallback<Void?> {
    override fun invoke(v: Void?) {
        // The values are read but not used
        GoogleAppUpdate.updateFlag
        appUpdate.TAG
    }
}
