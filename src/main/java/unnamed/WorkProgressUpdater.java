/*
 * Holds only a log tag made by TagFactory.tagWithPrefix; the class has no other members.
 */
package unnamed;

public final class WorkProgressUpdater {
   private static final String TAG = TagFactory.tagWithPrefix("WorkProgressUpdater");
}
