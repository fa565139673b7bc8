package com.obmeren.pdf.function

import kotlinx.coroutines.Dispatchers
import com.android.absbase.receiver.SystemInstallBroadcastReceiver
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.AppContextHolder
import unnamed.EmptyCoroutineScope
import unnamed.InstallReferrerService
import unnamed.PackageInstallReceiver
import unnamed.ResourceStore
import unnamed.SharedPrefsManager
import unnamed.concatTwo
import unnamed.isMainProcess
import unnamed.isPackageInstalled

/**
 * Reports which sibling apps are installed and remembers the ones already reported.
 */
object SpreadSoft {

    @JvmField
    val brotherPackages: Array<String> = arrayOf(
        "com.kooky",
        "com.aiscan",
        "pdf.document.reader",
        "horoscope.pro"
    )

    init {
        // Only the main process starts the referrer lookup and the install report, so the app's
        // other processes never repeat them.
        if (AppContextHolder.appContext.isMainProcess()) {
            EmptyCoroutineScope.launch(Dispatchers.IO) {
                Thread.currentThread().name
                InstallReferrerService(AppContextHolder.appContext).let { it.start(ResourceStore(it)) }
            }
            EmptyCoroutineScope.launch(Dispatchers.IO) {
                reportInstallState()
            }
        }
    }


    fun reportInstallState() {
        Thread.currentThread().name
        // This defaults to true when unset and is cleared right after, so only the first call ever
        // labels events install_first.
        val softFirstStartUp = SharedPrefsManager.getBoolean2("ss_frb_dkef",true)
        SharedPrefsManager.putBoolean2("ss_frb_dkef", false)

        var anLoss = false
        val typeFirst = if (softFirstStartUp) {
            "install_first"
        } else {
            "install_other"
        }
        for (packni in brotherPackages) {
            // A package already flagged is not logged again, and nothing here ever resets its flag
            // to false.
            if (!brotherFlag(packni)) {
                if (AppContextHolder.appContext.isPackageInstalled(packni)) {
                    brotherFlag(packni, true)
                    typeFirst.let {
                        // Dots become underscores in the event name, so horoscope.pro gives
                        // ss_Brother_horoscope_pro.
                        AnalyticsLogger.logEvent(
                            "ss_Brother_" + packni.replace(".", "_"),
                            "state",
                            typeFirst
                        )
                        AnalyticsLogger.logEventDetail(
                            "ss_BrotherInfo",
                            "packageName", packni, packni,typeFirst)
                    }
                } else {
                    // Any unflagged package that is still missing causes the install listener to
                    // be registered below.
                    anLoss = true
                }
            } else {
                val installed = AppContextHolder.appContext.isPackageInstalled(packni)
            }

        }


        if (anLoss) {
            val listener = PackageInstallReceiver()
            // register the install listener only once, keyed by its hash code
            synchronized(SystemInstallBroadcastReceiver) {
                val hashCode = listener.hashCode()
                val map: ConcurrentHashMap<Int, Any> = SystemInstallBroadcastReceiver.stateListeners
                if (!map.containsKey(hashCode)) {
                    map[hashCode] = listener
                }
            }
        }
    }

    /**
     * Passing true stores the flag and returns true; otherwise the flag is read, defaulting to
     * false.
     */
    fun brotherFlag(name: String, newflag: Boolean=false) : Boolean {
        val keyflag = "ss_br_dkef".concatTwo(name)
        return if (newflag) {
            true
                .also {
                    SharedPrefsManager.putBoolean2(keyflag, true)
                }
        }else {
            SharedPrefsManager.getBoolean2(keyflag,false)
        }
    }

}
