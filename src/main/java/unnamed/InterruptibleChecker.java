/*
 * Lets blocking I/O loops check for thread interruption and stop with an I/O exception.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public class InterruptibleChecker {
   static {
      // Instance that never reports interruption.
      new InterruptibleChecker() {
         @Override
         public final void checkInterrupted() {
         }
      };
   }

   /**
    * isInterrupted does not clear the flag, so every later check on the same thread also throws
    * until the flag is cleared.
    */
   public void checkInterrupted() throws IOException {
      Thread thread = Thread.currentThread();
      if (thread.isInterrupted()) {
         throw new InterruptedIOException("interrupted");
      }
   }
}
