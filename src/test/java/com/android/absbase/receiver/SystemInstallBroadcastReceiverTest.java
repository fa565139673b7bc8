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

import com.obmeren.pdf.function.history.AwaitKt;

@RunWith(RobolectricTestRunner.class)
public class SystemInstallBroadcastReceiverTest {

   @Test
   public void packageAddedReachesRegisteredListenerWithItsPackageName() {
      Context app = RuntimeEnvironment.getApplication();
      // The app registers its receivers once per process: start as a new process would.
      AwaitKt.startAsNewProcess();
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
