/*
 * Reports to analytics which sibling packages are installed and logs the Play install referrer,
 * each only once per install, with boolean flags in SharedPrefsManager as the only memory between
 * runs. Object initialization, in the main process only, starts two IO coroutines: one connects an
 * InstallReferrerClient whose setup callback leads to reportReferrer, the other runs
 * reportInstallState. When an unflagged package is missing, reportInstallState adds a
 * PackageInstallReceiver to SystemInstallBroadcastReceiver's shared listener map.
 */
package com.obmeren.pdf.function

import kotlinx.coroutines.Dispatchers
import com.android.absbase.receiver.SystemInstallBroadcastReceiver
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.AppContextHolder
import unnamed.EmptyCoroutineScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import unnamed.CrashReporter
import unnamed.PackageInstallReceiver
import unnamed.QueryHandler
import unnamed.SharedPrefsManager
import unnamed.LinkOpener
import unnamed.ProcessNameUtil

/**
 * Reports which sibling apps are installed and remembers the ones already reported.
 */
object SpreadSoft {

    /**
     * Checked in this order; each entry becomes part of a flag key and, with dots turned into
     * underscores, an event name.
     */
    @JvmField
    val brotherPackages: Array<String> = arrayOf(
        "com.kooky",
        "com.aiscan",
        "pdf.document.reader",
        "horoscope.pro"
    )

    init {
        // Runs on first access to the object; appContext must already be set, since a null throws
        // here.
        if (ProcessNameUtil.isMainProcess(AppContextHolder.appContext!!)) {
            EmptyCoroutineScope.instance.launch(Dispatchers.IO) {
                Thread.currentThread().name
                InstallReferrerClient.newBuilder(AppContextHolder.appContext).build().let { client ->
                    client.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            reportReferrer(client, responseCode)
                        }

                        override fun onInstallReferrerServiceDisconnected() {
                            // No reconnect is tried; the client is only released.
                            endConnection(client)
                        }
                    })
                }
            }
            EmptyCoroutineScope.instance.launch(Dispatchers.IO) {
                reportInstallState()
            }
        }
    }


    fun reportInstallState() {
        Thread.currentThread().name
        // Read with a default of true and cleared at once, so only the first call ever logs
        // install_first and every later call logs install_other.
        val softFirstStartUp = SharedPrefsManager.getBoolean2("ss_frb_dkef",true)
        SharedPrefsManager.putBoolean2("ss_frb_dkef", false)

        var anLoss = false
        val typeFirst = if (softFirstStartUp) {
            "install_first"
        } else {
            "install_other"
        }
        for (packni in brotherPackages) {
            // Packages flagged earlier are not logged again, so each is reported at most once,
            // e.g. com.aiscan gives event ss_Brother_com_aiscan.
            if (!brotherFlag(packni)) {
                if (LinkOpener.isPackageInstalled(AppContextHolder.appContext!!, packni)) {
                    // Set before logging, so the package stays marked even if logging throws.
                    brotherFlag(packni, true)
                    typeFirst.let {
                        AnalyticsLogger.logEvent(
                            "ss_Brother_" + packni.replace(".", "_"),
                            "state",
                            typeFirst
                        )
                        AnalyticsLogger.logEvent(
                            "ss_BrotherInfo",
                            "packageName", packni, packni,typeFirst)
                    }
                } else {
                    // A single missing unflagged package is enough to register the listener below.
                    anLoss = true
                }
            } else {
                val installed = LinkOpener.isPackageInstalled(AppContextHolder.appContext!!, packni)
            }

        }


        if (anLoss) {
            val listener = PackageInstallReceiver()
            // register the install listener only once, keyed by its hash code
            synchronized(SystemInstallBroadcastReceiver::class.java) {
                val hashCode = listener.hashCode()
                val map: ConcurrentHashMap<Int, Any> = SystemInstallBroadcastReceiver.stateListeners
                if (!map.containsKey(hashCode)) {
                    map[hashCode] = listener
                }
            }
        }
    }

    fun brotherFlag(name: String, newflag: Boolean=false) : Boolean {
        // The key is the fixed prefix plus the package name, e.g. ss_br_dkefcom.kooky.
        val keyflag = "ss_br_dkef" + name
        // Passing true writes the flag and returns true; the default false only reads it, falling
        // back to false.
        return if (newflag) {
            true
                .also {
                    SharedPrefsManager.putBoolean2(keyflag, true)
                }
        }else {
            SharedPrefsManager.getBoolean2(keyflag,false)
        }
    }

    /**
     * Logs the install referrer once ("ss_Referrer"), then disconnects. A non-zero setup code
     * returns early: nothing is logged and nothing is unbound.
     */
    fun reportReferrer(client: InstallReferrerClient, responseCode: Int) {
        // 0 is the library's OK response code.
        if (responseCode != 0) {
            return
        }
        // A client that is not ready, or any failure while reading, yields null instead of
        // aborting the report.
        var referrer: String? = try {
            if (client.isReady) client.installReferrer?.installReferrer else null
        } catch (e: Exception) {
            null
        }
        if (!SharedPrefsManager.getBoolean2("ss_hbrs_dkef", false)) {
            val referrerInfo = QueryHandler.UrlQueryParser.parseQuery(referrer)
            var utmsource = referrerInfo["utm_source"] as String?
            val utmCampaign = referrerInfo["utm_campaign"] as String?
            val vn = referrerInfo["vn"] as String?
            val vc = referrerInfo["vc"] as String?
            val spreadInfo = utmsource + ":" + utmCampaign + ":" + vn + "-" + vc
            if (utmsource == null) {
                utmsource = "unkown"
            }
            if (referrer == null) {
                referrer = "null"
            }
            AnalyticsLogger.logEvent("ss_Referrer", "utmsource", utmsource, "spreadInfo", spreadInfo, "referrer", referrer)
            // Set only after the event is logged, marking the referrer as reported for good.
            SharedPrefsManager.putBoolean2("ss_hbrs_dkef", true)
        }
        endConnection(client)
    }

    fun endConnection(client: InstallReferrerClient) {
        // A Throwable from unbinding is reported, not rethrown, so neither listener callback fails
        // because of it.
        try {
            client.endConnection()
        } catch (e: Throwable) {
            CrashReporter.report(e)
        }
    }

}
