package com.android.absbase.ui;

import android.app.Application;

import java.util.ArrayList;

/**
 * The application base class: keeps the fragment lifecycle listeners that CallbackFragment
 * forwards to, and the list of names still waiting to be reported.
 */
public class BaseApplication extends Application {

   /** Names not yet reported; empty until something queues one. */
   public static final ArrayList<String> pendingNames = new ArrayList<>();

   private final ArrayList<Object> fragmentLifecycleCallbacks = new ArrayList<>();

   public ArrayList<Object> getFragmentLifecycleCallbacks() {
      return fragmentLifecycleCallbacks;
   }

   /** Told of each lifecycle step of a CallbackFragment. */
   public interface FragmentLifecycleCallbacks {
      void onActivityCreated();

      void onActivityResult();

      void onAttach();

      void onCreate();

      void onDestroy();

      void onDetach();

      void onHiddenChanged();

      void onPause();

      void onResume();

      void onSaveInstanceState();

      void onStart();

      void onStop();
   }
}
