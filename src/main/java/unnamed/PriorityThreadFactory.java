/*
 * A ThreadFactory that names each new thread and has the thread apply a chosen Android process
 * priority when it starts.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
   /**
    * The factory reads both fields on each newThread call, so changing them affects only threads
    * created after the change.
    */
   public String threadName;
   public int priority;

   @Override
   public final Thread newThread(Runnable runnable) {
      return new PriorityThreadFactory.PriorityThread(runnable, this.threadName, this.priority);
   }

   public static final class PriorityThread extends Thread {
      public final int priority;

      public PriorityThread(Runnable runnable, String name, int priority) {
         super(runnable, name);
         this.priority = priority;
      }

      // Applies the configured priority from inside the new thread before running the task.
      @Override
      public final void run() {
         // Process.setThreadPriority without a thread id changes the calling thread, so it has to
         // run here rather than in the constructor.
         Process.setThreadPriority(this.priority);
         super.run();
      }
   }
}
