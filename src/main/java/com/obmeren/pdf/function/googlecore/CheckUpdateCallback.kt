/*
 * Acts as a Unit-returning callback for an AppUpdateInfo result. It keeps the ScreenHost given at
 * construction and changes no state.
 */
package com.obmeren.pdf.function.googlecore

import com.google.android.play.core.appupdate.AppUpdateInfo
import unnamed.ScreenHost

internal class CheckUpdateCallback(private val appUpdate: ScreenHost) : Function1<AppUpdateInfo, Unit> {
    override fun invoke(state: AppUpdateInfo) {
        // The value is read but not used; the update helper's log switch and tag that were read
        // here too went with its logging.
        state.toString()
    }
}
