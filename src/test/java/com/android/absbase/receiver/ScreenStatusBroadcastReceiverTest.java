package com.android.absbase.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import com.obmeren.pdf.function.history.AwaitKt;

@RunWith(RobolectricTestRunner.class)
public class ScreenStatusBroadcastReceiverTest {

   @Test
   public void screenOffReachesRegisteredListener() {
      Context app = RuntimeEnvironment.getApplication();
      // The app registers its receivers once per process: start as a new process would.
      AwaitKt.startAsNewProcess();
      List<String> calls = new ArrayList<>();
      ScreenStatusBroadcastReceiver.ScreenStatusListener listener = new ScreenStatusBroadcastReceiver.ScreenStatusListener() {
         @Override public void onScreenEvent(Context context, Intent intent) { calls.add("event:" + intent.getAction()); }
         @Override public void onUserPresent(Context context, Intent intent) { calls.add("present"); }
         @Override public void onScreenOn(Context context, Intent intent) { calls.add("on"); }
         @Override public void onScreenOff(Context context, Intent intent) { calls.add("off"); }
      };
      ScreenStatusBroadcastReceiver.screenStatusListeners.put(listener.hashCode(), listener);

      app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
      ShadowLooper.idleMainLooper();

      List<String> expected = new ArrayList<>();
      expected.add("event:" + Intent.ACTION_SCREEN_OFF);
      expected.add("off");
      assertEquals(expected, calls);
   }
}
