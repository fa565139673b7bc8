/*
 * Binds SessionLifecycleService through the application context, passing a callback Messenger as
 * the "ClientCallbackMessenger" extra. It releases the connection when the bind does not succeed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Messenger;

import com.google.firebase.sessions.SessionLifecycleService;

public final class SessionServiceBinder implements LifecycleServiceBinder {
   public final SessionServiceOwner serviceOwner;

   public SessionServiceBinder(SessionServiceOwner serviceOwner) {
      this.serviceOwner = serviceOwner;
   }

   @Override
   public final void bindSessionService(Messenger callbackMessenger, ServiceConnection serviceConnection) {
      this.serviceOwner.prepare();
      Context appContext = this.serviceOwner.context.getApplicationContext();
      Intent intent = new Intent(appContext, SessionLifecycleService.class);
      // The action is the current process id as text, e.g. "1234" for pid 1234.
      intent.setAction(String.valueOf(android.os.Process.myPid()));
      Intent bindIntent = intent.putExtra("ClientCallbackMessenger", callbackMessenger);
      boolean notBound = false;

      boolean bound;
      try {
         // A SecurityException counts as a failed bind instead of propagating; the flags value 65
         // is passed as is.
         bound = appContext.bindService(bindIntent, serviceConnection, 65);
      } catch (SecurityException e) {
         bound = notBound;
      }

      if (!bound) {
         this.tryUnBindService(appContext, serviceConnection);
      }

   }

   private void tryUnBindService(Context appContext, ServiceConnection serviceConnection) {
      try {
         // unbindService throws IllegalArgumentException for a connection the context does not
         // hold, and that exception is ignored here.
         appContext.unbindService(serviceConnection);
         SyncLock lock = SyncLock.INSTANCE;
      } catch (IllegalArgumentException e) {
         ;
      }

   }
}
