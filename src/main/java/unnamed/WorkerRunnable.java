/*
 * A Runnable that switches on mode. Mode 0 applies the stored payload's value to each Task2 in the
 * list. It then passes the configuration, work database and that same list to
 * SchedulerHelper.schedule. Any other mode hands its four stored objects to the static method ะ of
 * q.a.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.h.q;

import java.util.Iterator;
import java.util.List;

public final class WorkerRunnable implements Runnable {
    public final int mode;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public WorkerRunnable(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                List<Task2> constraintTrackers = (List<Task2>) this.first;

                Iterator<Task2> it = constraintTrackers.iterator();
                while (it.hasNext()) {
                    // Every item receives the same value, read from second on each pass, before
                    // any scheduling happens.
                    it.next().apply(((Payload) this.second).value);
                }

                SchedulerHelper.schedule((androidx.work.Configuration) this.third, (WorkDatabase) this.fourth, constraintTrackers);
            }
            default -> {
                j loadInfo = (j) this.third;
                m mediaData = (m) this.fourth;
                q.a.ะ((q.a) this.first, (q) this.second, loadInfo, mediaData);
            }
        }
    }
}
