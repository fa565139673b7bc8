/*
 * Looks up the device's public IP, country code and city from one of two JSON endpoints, keeps
 * them in shared fields, then releases waiting callbacks. startMonitoring registers a network
 * listener once, refreshes isConnected and dispatches an IpCheckTask. That task holds lock while
 * it runs, throttles repeat lookups using a saved timestamp, and tries the first endpoint, then
 * the second. On success it stores the time, logs the values, and runs and clears the callbacks.
 * On failure it reschedules itself up to three times, five minutes apart, before releasing the
 * callbacks without data.
 */
package unnamed

import android.text.TextUtils
import com.android.absbase.receiver.NetworkStateReceiver
import com.android.absbase.receiver.NetworkStateReceiver.NetworkState
import com.android.absbase.receiver.NetworkStateReceiver.NetworkType
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object IpLocator {
    /**
     * country, city and ip change only after a successful lookup and are empty strings until the
     * first one.
     */
    var country: String = ""
    var city: String = ""
    var ip: String = ""
    /**
     * Each listener here runs once and is then removed, either when a lookup succeeds or when the
     * retries run out.
     */
    val callbacks = ArrayList<Callback>()
    val lock = Any()
    /**
     * This stays true until the first successful lookup, so IpCheckTask skips its throttling until
     * then.
     */
    var firstCheck = true
    private var networkReceiver: NetworkStateReceiver? = null
    /**
     * The listener sets this true only for a connected VPN, while startMonitoring sets it from the
     * overall network state.
     */
    var isConnected = false
    /**
     * Returns the body with a newline after each line. On a non-200 status it returns a JSON
     * object holding only responseCode, which the fetchers turn into an error message. Connect and
     * read timeouts are 5 seconds each, the call blocks on the network, and exceptions pass to the
     * caller.
     */
    fun requestJson(url: String): String {
        var json: String
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
            val bis = conn.inputStream
            val br = BufferedReader(InputStreamReader(bis, "utf-8"))
            var line: String? = null
            var temp = ""
            val sb = StringBuilder()
            while (br.readLine().also { line = it } != null) {
                temp = line ?: temp
                sb.append(temp).append("\n")
            }
            bis.close()
            json = sb.toString()
        } else {
            json = JSONObject().apply {
                put("responseCode", conn.responseCode)
            }.toString()
        }
        conn.disconnect()
        return json
    }

    fun startMonitoring() {
        // The receiver and listener are set up only on the first call. Later calls, including the
        // one from onNetworkReady, only refresh isConnected and dispatch a new check.
        if (null == networkReceiver) {
            networkReceiver = NetworkStateReceiver.instance
            networkReceiver?.let { receiver ->
                val listener = object : NetworkStateReceiver.StateListener {
                    override fun onNetworkReady() {
                        // When the network becomes ready another check starts, which the
                        // throttling in IpCheckTask may cut short.
                        startMonitoring()
                    }

                    override fun onNetworkStateChanged(
                        type: NetworkType?,
                        state: NetworkState?
                    ) {
                        isConnected = type == NetworkType.TYPE_VPN && state == NetworkState.STATE_CONNECTED
                    }

                    override fun onNetworkChanging() {
                    }

                }
                // Registered once, keyed by the listener's hash code
                val key = listener.hashCode()
                if (!receiver.listeners.containsKey(key)) {
                    receiver.listeners[key] = listener
                }
            }
        }
        // This locks the IpLocator object, not lock, so it does not wait for a running
        // IpCheckTask.
        synchronized(this) {
            isConnected = NetworkStateReceiver.instance.networkState == NetworkState.STATE_CONNECTED
        }
        EventBus.dispatch(IpCheckTask(3))
    }

    interface Callback {
        fun onComplete()
    }

    /**
     * Runs one lookup round. It is dispatched by startMonitoring and re-dispatched by itself for
     * retries.
     */
    class IpCheckTask(mode: Int) : EventBus(mode) {
        override fun run() {
            synchronized(lock) {
                val current = System.currentTimeMillis()
                val ips = SharedPrefsManager.castSp("PrefCommon")
                // The value is 0 until a lookup has succeeded, so the elapsed time is very large
                // and the throttle lets the check through.
                val lastRequestTime = ips.getLong("CU_L_R_IP", 0)

                // After the first successful lookup, repeat lookups are throttled;
                // the minimum interval depends on the stored "sp_srt" value
                if (!firstCheck) {
                    TimeUtils.recordSession()
                    val timeToReportIntervalTime: Long = SharedPrefsManager.castSp("PrefCommon").getLong(
                        "sp_srt", 0
                    )
                    // Example: with sp_srt at 5 hours, a check within an hour of the last success
                    // returns early; with sp_srt at 2 hours, only checks within one minute do. An
                    // early return leaves the callbacks waiting for a later round.
                    if (timeToReportIntervalTime > 4 * 60 * 60 * 1000L) {
                        if (current - lastRequestTime < 60 * 60 * 1000) {
                            return
                        }
                    } else {
                        if (current - lastRequestTime < 1 * 60 * 1000L) {
                            return
                        }
                    }
                }

                var logMessage: String
                // The second endpoint is tried only when the first fails. Both error messages are
                // then joined in the failure log.
                var result: ResultPair<Boolean, String> = fetchFromIpApi()
                if (result.first) {
                    logMessage = ""
                } else {
                    logMessage = result.second
                    result = fetchFromIpInfo()
                }

                if (result.first) {
                    SharedPrefsManager.castSp("PrefCommon").edit().putLong("CU_L_R_IP", current).apply()
                    // retryCount lives on the object and is shared by all tasks; only a success
                    // resets it.
                    retryCount = 0
                    firstCheck = false
                    AnalyticsLogger.logEvent(
                        "test_uuii",
                        "info",
                        "${isConnected}:${country}:${city}:${ip}",
                        "nct", country, "nci", city, "ni", ip
                    )
                    callbacks.forEach {
                        it.onComplete()
                    }
                    callbacks.clear()
                } else {
                    // After three failed retries in a row, the round releases the callbacks with
                    // no data. Later failures keep doing so until a success resets the count.
                    if (retryCount < 3) {
                        retryCount++
                        scheduleRetry()
                    } else {
                        callbacks.forEach {
                            it.onComplete()
                        }
                        callbacks.clear()
                    }
                    // This logs every failure, retries included, with the first and second
                    // endpoints' errors joined by "&&".
                    AnalyticsLogger.logEvent("test_uuii", "error", logMessage + "&&" + result.second)
                }
            }
        }

        private fun scheduleRetry() {
            // Dispatches this same task again after five minutes (300000 ms).
            dispatchAfter(5 * 60 * 1000L)
        }
    }

    /**
     * Reads countryCode, city and query from the first endpoint's JSON. Success needs a non-empty
     * countryCode and query, while city may be empty. The fields change only on success, so a
     * failed call keeps the earlier values.
     */
    private fun fetchFromIpApi(): ResultPair<Boolean, String> {
        var errorMsg = ""
        var isSuccess = false
        try {
            val json: String? = requestJson(ipApiUrl)
            if (!TextUtils.isEmpty(json)) {
                val jo = JSONObject(json)
                // This trim removes spaces and control characters from both ends.
                val countryCode = jo.optString("countryCode", "").trim { it <= ' ' }
                val city = jo.optString("city", "").trim { it <= ' ' }
                var query = jo.optString("query", "").trim { it <= ' ' }
                if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(query)) {
                    country = countryCode
                    this.ip = query
                    this.city = city
                    isSuccess = true
                } else {
                    // A body without those fields, such as requestJson's non-200 object, gives
                    // "responseCode:" plus the code, or -1 when the key is absent.
                    val responseCode = jo.optInt("responseCode", -1)
                    errorMsg = "responseCode:$responseCode"
                }
            } else {
                errorMsg = "null"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            errorMsg = e.message ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            errorMsg = e.message ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            errorMsg = e.message ?: ""
        }
        return ResultPair(isSuccess, errorMsg)
    }

    /**
     * Works like fetchFromIpApi but reads the keys country, city and ip.
     */
    private fun fetchFromIpInfo(): ResultPair<Boolean, String> {
        var errorMsg = ""
        var isSuccess = false
        try {
            val json: String? = requestJson(ipInfoUrl)
            if (!TextUtils.isEmpty(json)) {
                val jo = JSONObject(json)
                val countryCode = jo.optString("country", "").trim { it <= ' ' }
                val city = jo.optString("city", "").trim { it <= ' ' }
                var query = jo.optString("ip", "").trim { it <= ' ' }
                if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(query)) {
                    country = countryCode
                    this.ip = query
                    this.city = city
                    isSuccess = true
                } else {
                    val responseCode = jo.optInt("responseCode", -1)
                    errorMsg = "responseCode:$responseCode"
                }
            } else {
                errorMsg = "null"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            errorMsg = e.message ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            errorMsg = e.message ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            errorMsg = e.message ?: ""
        }
        return ResultPair(isSuccess, errorMsg)
    }

    // The two lookup services' addresses are hidden strings in the code; here they come from the
    // settings "iplocator.ipapi" and "iplocator.ipinfo", which point at this machine by default.
    private val ipApiUrl: String = System.getProperty("iplocator.ipapi", "http://127.0.0.1/json")
    private val ipInfoUrl: String = System.getProperty("iplocator.ipinfo", "http://127.0.0.1/json")
    /**
     * Shared by every IpCheckTask and compared against 3 in run.
     */
    private var retryCount = 0
}
