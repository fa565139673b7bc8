/*
 * Accumulates cache-style statistics in six long counters fed by ActionSink callbacks and reads
 * them back as a StatsSnapshot. Each callback bumps one or two counters, and getState sums every
 * counter and caps negative sums.
 */
package unnamed;

import com.google.common.cache.LongAddables;

public final class LongStatsCounter implements ActionSink {

    public final LongCounter hits = LongAddables.create();
    public final LongCounter misses = LongAddables.create();
    public final LongCounter loadSuccessCount = LongAddables.create();
    public final LongCounter loadExceptionCount = LongAddables.create();
    public final LongCounter totalLoadTime = LongAddables.create();
    public final LongCounter evictionCount = LongAddables.create();

    /**
     * A negative sum is reported as Long.MAX_VALUE; for example, -5 becomes 9223372036854775807.
     */
    public static long saturatedToLong(long j) {
        if (j < 0) {
            return Long.MAX_VALUE;
        }
        return j;
    }

    /**
     * onSelect counts toward misses, and onChange below counts toward hits.
     */
    @Override
    public final void onSelect(int i) {
        this.misses.add(i);
    }

    @Override
    public final void onChange(int i) {
        this.hits.add(i);
    }

    /**
     * Merges another sink by adding each field of its snapshot to the matching counter here.
     */
    public final void incrementBy(ActionSink actionSink) {
        StatsSnapshot state = actionSink.getState();
        this.hits.add(state.hits);
        this.misses.add(state.misses);
        this.loadSuccessCount.add(state.loadSuccessCount);
        this.loadExceptionCount.add(state.loadExceptionCount);
        this.totalLoadTime.add(state.totalLoadTime);
        this.evictionCount.add(state.evictionCount);
    }

    /**
     * Each reset counts as one eviction.
     */
    @Override
    public final void onReset() {
        this.evictionCount.increment();
    }

    /**
     * A tick records one successful load lasting j, while onDelay records a failed one; both add
     * their duration to the total load time.
     */
    @Override
    public final void onTick(long j) {
        this.loadSuccessCount.increment();
        this.totalLoadTime.add(j);
    }

    @Override
    public final StatsSnapshot getState() {
        return new StatsSnapshot(saturatedToLong(this.hits.sum()), saturatedToLong(this.misses.sum()), saturatedToLong(this.loadSuccessCount.sum()), saturatedToLong(this.loadExceptionCount.sum()), saturatedToLong(this.totalLoadTime.sum()), saturatedToLong(this.evictionCount.sum()));
    }

    @Override
    public final void onDelay(long j) {
        this.loadExceptionCount.increment();
        this.totalLoadTime.add(j);
    }
}
