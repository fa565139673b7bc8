/*
 * Keeps pooled items in two priority queues that share one comparator ordering them by ascending
 * priority, so each poll in trim recycles the lowest-priority item left in that queue. Both queues
 * are trimmed together under one lock object, and trimming stops as soon as their combined size
 * falls below the threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.PriorityQueue;

public final class ResourcePool {
    /**
     * trim synchronizes on this object rather than on the pool itself.
     */
    public final Object lock = new Object();
    public final PriorityQueue<PooledItem> primaryQueue;
    public final PriorityQueue<PooledItem> secondaryQueue;
    public final ArrayList extras;

    public ResourcePool() {
        PriorityComparator priorityComparator = new PriorityComparator();
        // The initial capacity of 120 equals the trim threshold; a queue still grows past it until
        // trim runs.
        this.primaryQueue = new PriorityQueue<PooledItem>(120, priorityComparator);
        this.secondaryQueue = new PriorityQueue<PooledItem>(120, priorityComparator);
        this.extras = new ArrayList();
    }

    // Recycles items, secondary queue first, until both queues together hold fewer than 120.
    public final void trim() {
        synchronized (this.lock) {
            // Example: primary 100 and secondary 30 make 130, so 11 secondary items are recycled,
            // leaving 119 and skipping the next loop.
            while (this.primaryQueue.size() + this.secondaryQueue.size() >= 120 && !this.secondaryQueue.isEmpty()) {
                this.secondaryQueue.poll().item.recycle();
            }
            // Only recycles anything when the secondary queue emptied while the total was still
            // 120 or more.
            while (this.primaryQueue.size() + this.secondaryQueue.size() >= 120 && !this.primaryQueue.isEmpty()) {
                this.primaryQueue.poll().item.recycle();
            }
        }
    }

    public final class PriorityComparator implements Comparator {
        @Override
        public final int compare(Object object, Object object2) {
            PooledItem item1 = (PooledItem) object;
            PooledItem item2 = (PooledItem) object2;
            int item1Priority = item1.priority;
            int item2Priority = item2.priority;
            // Explicit branches give -1, 0 or 1, so the queue head holds the smallest priority.
            return item1Priority == item2Priority ? 0 : item1Priority > item2Priority ? 1 : -1;
        }
    }
}
