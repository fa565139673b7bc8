/*
 * A small closed set of result states: shared SUCCESS and IN_PROGRESS instances, and a Failure
 * that carries the Throwable behind it.
 */
package unnamed;

public interface ResultStates {
   Status.Success SUCCESS = new Status.Success();
   Status.InProgress IN_PROGRESS = new Status.InProgress();

   abstract class Status {
      public static final class Success extends Status {
         @Override
         public final String toString() {
            return "SUCCESS";
         }
      }

      public static final class InProgress extends Status {
         @Override
         public final String toString() {
            return "IN_PROGRESS";
         }
      }

      public static final class Failure extends Status {
         public final Throwable exception;

         public Failure(Throwable exception) {
            this.exception = exception;
         }

         @Override
         public final String toString() {
            // A failure whose exception has a null message prints as "FAILURE (null)"; a null
            // exception throws NullPointerException here.
            return "FAILURE (" + this.exception.getMessage() + ")";
         }
      }
   }
}
