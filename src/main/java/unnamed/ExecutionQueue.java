/*
 * Keeps a singly linked list of runnable and executor pairs starting at head, plus an executing
 * flag, and hands a runnable to its executor so that a RuntimeException thrown by execute is
 * logged at SEVERE instead of propagating to the caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ExecutionQueue {

public static final Logger logger = Logger.getLogger(ExecutionQueue.class.getName());

public ExecutionNode head;

public boolean executing;

public static final class ExecutionNode {

public final Runnable runnable;
public final Executor executor;
public ExecutionNode next;
public ExecutionNode(Runnable runnable, Executor executor, ExecutionNode next) {
this.runnable = runnable;
this.executor = executor;
this.next = next;
}
}

public static void executeSafely(Runnable runnable, Executor executor) {
try {
executor.execute(runnable);
} catch (RuntimeException e) {
// Log it and keep going.
logger.log(
Level.SEVERE,
"RuntimeException while executing runnable " + runnable + " with executor " + executor,
e);
}
}
}
