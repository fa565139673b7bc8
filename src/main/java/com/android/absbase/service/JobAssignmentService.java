package com.android.absbase.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps running in the background and, once a minute, runs each queued task whose shouldRun()
 * says it is due.
 */
public final class JobAssignmentService extends BaseService {

   public static final CopyOnWriteArrayList<AssignmentTask> tasks = new CopyOnWriteArrayList<>();

   private static final long CHECK_INTERVAL_MS = 60_000L;

   private HandlerThread thread;
   private Handler handler;

   public interface AssignmentTask {
      void execute();

      boolean shouldRun();
   }

   public static final class AssignmentScheduler {
      private static boolean started;

      /** Starts the service once per process. */
      public static synchronized void startIfNeeded(Context context) {
         if (started) {
            return;
         }
         Intent intent = new Intent(context, JobAssignmentService.class);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
         } else {
            context.startService(intent);
         }
         started = true;
      }
   }

   private final Runnable check = new Runnable() {
      @Override
      public void run() {
         for (AssignmentTask task : tasks) {
            if (task.shouldRun()) {
               task.execute();
            }
         }
         handler.postDelayed(this, CHECK_INTERVAL_MS);
      }
   };

   @Override
   public void onCreate() {
      super.onCreate();
      thread = new HandlerThread("job_assignment");
      thread.start();
      handler = new Handler(thread.getLooper());
      handler.post(check);
   }

   @Override
   public void onDestroy() {
      handler.removeCallbacks(check);
      thread.quitSafely();
      super.onDestroy();
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public NotificationChannel createChannel() {
      return new NotificationChannel("job_assignment", "Background tasks", NotificationManager.IMPORTANCE_MIN);
   }

   @Override
   public int getNotificationId() {
      return 1001;
   }
}
