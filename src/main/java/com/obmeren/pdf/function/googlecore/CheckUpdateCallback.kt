package com.obmeren.pdf.function.googlecore

import unnamed.DialogCallback
import unnamed.UpdateEvent

internal class CheckUpdateCallback(private val appUpdate: GoogleAppUpdate) : DialogCallback<UpdateEvent> {
    override fun invoke(state: UpdateEvent) {
        // The values are read but not used
        state.toString()
        GoogleAppUpdate.updateFlag
        appUpdate.TAG
    }
}
