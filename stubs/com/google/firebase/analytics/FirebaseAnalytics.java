package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stands in for Firebase Analytics (its classes need Google's measurement service): events are
 * written to the device log only; nothing is sent anywhere.
 */
public final class FirebaseAnalytics {
   private static volatile FirebaseAnalytics instance;

   private FirebaseAnalytics() {
   }

   public static FirebaseAnalytics getInstance(Context context) {
      if (instance == null) {
         synchronized (FirebaseAnalytics.class) {
            if (instance == null) {
               instance = new FirebaseAnalytics();
            }
         }
      }
      return instance;
   }

   public void logEvent(String name, Bundle params) {
      Log.i("FirebaseAnalytics", name + " " + params);
   }
}
