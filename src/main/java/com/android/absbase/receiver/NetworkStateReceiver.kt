/*
 * Acts as a single process-wide BroadcastReceiver that registers itself at construction for Wi-Fi
 * state, Wi-Fi network state and connectivity broadcasts, and turns connectivity changes into
 * callbacks on StateListeners held in a shared map. For each connectivity broadcast, listeners
 * hear onNetworkChanging first, then onNetworkReady if a Wi-Fi, mobile or VPN network is
 * connected, then onNetworkStateChanged with the type and state it worked out. The
 * ConnectivityManager is looked up lazily under a class lock and may stay null if lookup fails, so
 * readers go through it with safe calls. The networkState getter separately decides whether a VPN
 * is up, first from interface names and then from ConnectivityManager.
 */
package com.android.absbase.receiver

import unnamed.AppContextHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Parcelable
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.LinkedHashMap

class NetworkStateReceiver private constructor() : BroadcastReceiver() {

    /**
     * Types reported to listeners; TYPE_UNKNOWN is passed whenever the active network is missing,
     * not connected, or of another type and no VPN is detected.
     */
    enum class NetworkType {
        TYPE_UNKNOWN,
        TYPE_WIFI,
        TYPE_MOBILE,
        TYPE_VPN
    }

    /**
     * onReceive reports only STATE_UNKNOWN or STATE_CONNECTED, while the networkState getter
     * returns STATE_UNKNOWN, STATE_CONNECTED or STATE_DISCONNECTED.
     */
    enum class NetworkState {
        STATE_UNKNOWN,
        STATE_ENABLED,
        STATE_DISABLED,
        STATE_CONNECTED,
        STATE_DISCONNECTED
    }

    @JvmField
    var connectivityManager: ConnectivityManager? = null
    /**
     * Callers register by putting into this map; LinkedHashMap keeps insertion order, so callbacks
     * run in that order, and reusing a key replaces the earlier listener.
     */
    @JvmField
    val listeners: MutableMap<Int, StateListener> = Collections
            .synchronizedMap(LinkedHashMap())

    override fun onReceive(context: Context, intent: Intent) {
        ensureConnectivityManager()
        if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action) {
            val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
            if (state == WifiManager.WIFI_STATE_ENABLED
                    || state == WifiManager.WIFI_STATE_ENABLING) {
            }
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
            val wifiInfo = intent
                    .getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO)
            val state =
                    (wifiInfo as NetworkInfo?)?.state
            if (state == NetworkInfo.State.CONNECTED) {
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            // The values are copied under the map's lock and the copy is iterated, so a listener
            // that adds or removes entries during its callback does not break the loop.
            for (stateListener in synchronized(listeners) { listeners.values.toList() }) {
                stateListener.onNetworkChanging()
            }
            var networkType: NetworkType? = NetworkType.TYPE_UNKNOWN
            var networkState: NetworkState? = NetworkState.STATE_UNKNOWN
            var networkInfo: NetworkInfo? = null
            // Any failure leaves networkInfo null, which is reported as TYPE_UNKNOWN with
            // STATE_UNKNOWN rather than as disconnected.
            try {
                networkInfo = connectivityManager?.activeNetworkInfo
            } catch (e: Exception) {
            }

            if (null != networkInfo && networkInfo.isConnected) {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkType.TYPE_WIFI
                    networkState = NetworkState.STATE_CONNECTED
                    notifyListeners()
                } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    networkType = NetworkType.TYPE_MOBILE
                    networkState = NetworkState.STATE_CONNECTED
                    notifyListeners()
                } else if (networkInfo.type == ConnectivityManager.TYPE_VPN) {
                    networkType = NetworkType.TYPE_VPN
                    networkState = NetworkState.STATE_CONNECTED
                    notifyListeners()
                }
                // When an interface-level VPN is up, the report becomes TYPE_VPN even if the
                // active network is Wi-Fi: Wi-Fi plus a live tun0 gives one onNetworkReady and
                // then onNetworkStateChanged(TYPE_VPN, STATE_CONNECTED).
                val state = this.networkState
                if (state == NetworkState.STATE_CONNECTED) {
                    networkType = NetworkType.TYPE_VPN
                    networkState = NetworkState.STATE_CONNECTED
                }
            }
            for (stateListener in synchronized(listeners) { listeners.values.toList() })
                stateListener.onNetworkStateChanged(networkType, networkState)
        }
    }

    /**
     * Double-checked locking on the class object keeps concurrent callers from racing the lookup;
     * a missing appContext or failed lookup is swallowed and leaves the field null.
     */
    fun ensureConnectivityManager() {
        if (connectivityManager == null)
            synchronized(NetworkStateReceiver::class.java) {
                if (connectivityManager == null) {
                    try {
                        connectivityManager = AppContextHolder.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    } catch (e: Exception) {
                    }
                }
            }
    }

    val networkState: NetworkState
        get() {
            ensureConnectivityManager()
            var state: NetworkState = NetworkState.STATE_UNKNOWN
            try {
                // Any interface that is up, has addresses and whose name starts with tun, ppp or
                // tap counts as a connected VPN; the first match ends the scan.
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                state = NetworkState.STATE_DISCONNECTED
                for (intf in interfaces) {
                    if (intf.isUp && intf.interfaceAddresses.size != 0) {
                        val intfName = intf.name
                        if (intfName.startsWith("tun") || intfName.startsWith("ppp")
                                || intfName.startsWith("tap")) {
                            state = NetworkState.STATE_CONNECTED
                            break
                        }
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The ConnectivityManager fallback runs only when enumeration threw before the state
            // was set to disconnected; it needs connectivityManager to be non-null.
            if (state != NetworkState.STATE_UNKNOWN) {
                return state
            } else {
                val networks = connectivityManager!!.allNetworks
                state = NetworkState.STATE_DISCONNECTED
                for (network in networks) {
                    // Networks whose info cannot be read are skipped; the first VPN network
                    // decides the result, and if it is not connected the answer is
                    // STATE_DISCONNECTED.
                    val networkInfo = connectivityManager?.getNetworkInfo(network) ?: continue
                    if (networkInfo.type == ConnectivityManager.TYPE_VPN) {
                        val netState = networkInfo.state
                        if (netState == NetworkInfo.State.CONNECTED)
                            return NetworkState.STATE_CONNECTED
                        break
                    }
                }
            }
            return state
        }

    /**
     * Sends onNetworkReady to a snapshot of the listeners, for the same reason as in onReceive.
     */
    fun notifyListeners() {
        for (stateListener in synchronized(listeners) { listeners.values.toList() }) {
            stateListener.onNetworkReady()
        }
    }

    /**
     * The single instance is created, and so registered, on first access to the companion; the
     * private constructor keeps it the only one.
     */
    companion object {
        @JvmField
        val instance = NetworkStateReceiver()
    }

    /**
     * Per connectivity broadcast the calls come in the order onNetworkChanging, optional
     * onNetworkReady, onNetworkStateChanged.
     */
    interface StateListener {
        fun onNetworkReady()

        fun onNetworkStateChanged(type: NetworkType?, state: NetworkState?)

        fun onNetworkChanging()
    }

    /**
     * Registration needs AppContextHolder.appContext to be set before the instance is first touched,
     * otherwise construction throws.
     */
    init {
        // Kotlin runs initializers in source order, so the fields above already exist here; moving
        // this block above them would let the null initializer wipe the manager set below.
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        AppContextHolder.appContext!!.registerReceiver(this, intentFilter)
        ensureConnectivityManager()
    }
}
