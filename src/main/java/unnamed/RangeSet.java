/*
 * A set of disjoint Guava ranges over comparable values.
 */
package unnamed;

import com.google.common.collect.Range;

import java.util.Set;

public interface RangeSet<C extends Comparable> {
    Set<Range<C>> asRanges();

    RangeSet<C> complement();

    boolean encloses(Range<C> range);

    boolean isEmpty();

    void removeAll(RangeSet<C> other);

    RangeSet<C> subRangeSet(Range<C> range);
}
