package com.android.absbase.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import com.obmeren.pdf.function.history.AwaitKt;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

   @Test
   public void connectivityChangeWithNoActiveNetworkReportsUnknownAndNeverReady() {
      Context app = RuntimeEnvironment.getApplication();
      // The app registers its receivers once per process: start as a new process would.
      AwaitKt.startAsNewProcess();
      ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
      shadowOf(cm).setActiveNetworkInfo(null);
      List<String> calls = new ArrayList<>();
      NetworkStateReceiver.instance.listeners.put(1, new NetworkStateReceiver.StateListener() {
         @Override public void onNetworkReady() { calls.add("ready"); }
         @Override public void onNetworkStateChanged(NetworkStateReceiver.NetworkType type, NetworkStateReceiver.NetworkState state) {
            calls.add(type + " " + state);
         }
         @Override public void onNetworkChanging() { calls.add("changing"); }
      });

      app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      ShadowLooper.idleMainLooper();

      List<String> expected = new ArrayList<>();
      expected.add("changing");
      expected.add("TYPE_UNKNOWN STATE_UNKNOWN");
      assertEquals(expected, calls);
   }
}
