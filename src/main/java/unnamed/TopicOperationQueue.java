/*
 * Holds pending topic operations in memory, restored by load from a comma-joined string in
 * SharedPreferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TopicOperationQueue {

  public final ArrayDeque<String> operations;
  public final SharedPreferences preferences;
  public final String queueKey;
  public final String delimiter;
  public final Executor executor;

  public TopicOperationQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
    this.operations = new ArrayDeque<>();
    this.queueKey = "topic_operation_queue";
    this.delimiter = ",";
    this.preferences = preferences;
    this.executor = executor;
  }

  public static TopicOperationQueue load(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
    TopicOperationQueue queue = new TopicOperationQueue(preferences, executor);
    // The whole restore runs while holding the deque's own monitor.
    synchronized (queue.operations) {
      queue.operations.clear();
      String operationsString = queue.preferences.getString(queue.queueKey, "");
      // A missing or empty string, or one with no comma, leaves the queue empty; so "a" restores
      // nothing, while "a," restores [a].
      if (TextUtils.isEmpty(operationsString) || !operationsString.contains(queue.delimiter)) {
        return queue;
      }

      // A limit of -1 keeps trailing empty parts, which the loop then skips; "a,,b," gives [a, b].
      String[] parts = operationsString.split(queue.delimiter, -1);
      for (String operation : parts) {
        if (!TextUtils.isEmpty(operation)) {
          queue.operations.add(operation);
        }
      }
    }
    return queue;
  }
}
