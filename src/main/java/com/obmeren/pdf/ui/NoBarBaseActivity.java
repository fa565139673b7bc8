/*
 * Base activity that keeps the system bars hidden and tracks connectivity. hideSystemBars runs on
 * create, in both overloads, and on every window focus change, so bars the system shows again are
 * hidden when focus returns. A receiver registered in onCreate and unregistered in onDestroy
 * writes the active NetworkInfo, or null, into networkInfo for observers.
 */
package com.obmeren.pdf.ui;

import kotlin.Unit;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.lifecycle.MutableLiveData;

import com.android.absbase.ui.BaseActivity;


public class NoBarBaseActivity extends BaseActivity {
    /**
     * A receiver registered this way gets its callbacks on the main thread, which setValue
     * requires.
     */
    public final MutableLiveData<NetworkInfo> networkInfo = new MutableLiveData<>();
    /**
     * Created and registered in onCreate, unregistered in onDestroy; a subclass that overrides
     * either must call super to keep the pair.
     */
    public NetworkChangeReceiver networkReceiver;

    public final class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null context or a service that is not a ConnectivityManager posts null, so
            // observers still get an update, with null meaning no info.
            Object systemService = context != null ? context.getSystemService("connectivity") : null;
            ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            networkInfo.setValue(connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here as well as on focus changes, because the first focus event may come after
        // the window is already shown.
        hideSystemBars();
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        Unit unit = Unit.INSTANCE;
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same instance that onCreate registered, so the receiver stops before the
        // activity is gone.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemBars();
    }

    public void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        super.onCreate(savedInstanceState, persistableBundle);
        hideSystemBars();
    }
}
