package com.android.absbase.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class SystemInstallBroadcastReceiverTest {

   @Test
   public void packageAddedReachesRegisteredListenerWithItsPackageName() {
      Context app = RuntimeEnvironment.getApplication();
      AppContextHolder.init(app);
      List<String> calls = new ArrayList<>();
      SystemInstallBroadcastReceiver.PackageStateListener listener =
            (context, action, pkg, intent) -> calls.add(action + " " + pkg);
      SystemInstallBroadcastReceiver.stateListeners.put(1, listener);

      app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
      ShadowLooper.idleMainLooper();

      List<String> expected = new ArrayList<>();
      expected.add(Intent.ACTION_PACKAGE_ADDED + " com.example.other");
      assertEquals(expected, calls);
   }
}
