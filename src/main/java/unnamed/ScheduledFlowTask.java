/*
 * Marks one collector's slot in a shared flow. Acquiring a free slot records the flow's replay
 * index as its start and lowers the flow's minimum collector index to match; draining frees the
 * slot and hands the old index to the flow.
 */
package unnamed;

/**
 * Collector slot of a shared flow.
 */
public final class ScheduledFlowTask extends FlowSlot<kotlinx.coroutines.flow.SharedFlowImpl<?>> {

public SuspendCoroutine pendingEntry;
public long minTime = -1L;

@Override
public final boolean tryAcquire(SlotPool pool) {
kotlinx.coroutines.flow.SharedFlowImpl p = (kotlinx.coroutines.flow.SharedFlowImpl) pool;
boolean first;
// A minTime of -1 means free, so a slot already held is not acquired again.
if (minTime >= 0L) {
first = false;
} else {
long localMin = p.replayIndex;
if (localMin < p.minCollectorIndex) {
p.minCollectorIndex = localMin;
}
minTime = localMin;
first = true;
}
return first;
}

@Override
public final SlotContinuation[] drainReady(SlotPool pool) {
kotlinx.coroutines.flow.SharedFlowImpl f = (kotlinx.coroutines.flow.SharedFlowImpl) pool;
long max = minTime;
minTime = -1L;
pendingEntry = null;
return f.updateCollectorIndexLocked(max);
}
}
