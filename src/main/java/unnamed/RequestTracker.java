/*
 * Tracks TaskController requests in a weakly keyed set plus a strongly held pending list.
 * restartRequests clears each request that is neither paused nor cancelled, then starts it again
 * or, while isPaused is set, queues it in pendingRequests. clearAndRemove drops a request from
 * both collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker
{
    /**
     * Weak keys let a request be reclaimed once nothing else references it, so this set alone
     * never keeps a request alive.
     */
    public final Set<TaskController> requests = Collections.newSetFromMap(new WeakHashMap());  
    public final ArrayList pendingRequests = new ArrayList();  
    public boolean isPaused;

    @Override
    public final String toString()  
    {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }

    /**
     * Null counts as success; a request found in neither collection is left untouched and false is
     * returned.
     */
    public final boolean clearAndRemove(TaskController request, boolean startAfterClear)  
    {
        if(request == null)
        {
            return true;
        }
        boolean removedFromRequests = requests.remove(request);
        boolean pendingFlag = pendingRequests.remove(request);
        boolean cleared = true;
        if(pendingFlag || removedFromRequests)
        {
            cleared = true;
        } else
        {
            cleared = false;
        }
        if(cleared)
        {
            request.clear();
            if(startAfterClear)
            {
                request.start();
            }
        }
        return cleared;
    }

    public final void restartRequests()
    {
        // Iterates over a snapshot, so changes to requests made while clearing or starting don't
        // break the loop.
        Iterator iterator = new ArrayList<>(requests).iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            TaskController request = (TaskController)iterator.next();
            if(!request.isPaused() && !request.isCancelled())
            {
                request.clear();
                if(!isPaused)
                {
                    request.start();
                } else
                {
                    pendingRequests.add(request);
                }
            }
        } while(true);
    }
}
