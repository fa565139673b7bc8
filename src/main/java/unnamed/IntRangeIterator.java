/*
 * Iterates an int progression from the first value to an inclusive last value in fixed steps, with
 * hasNextValue recording whether the final value is still pending. The last value must be
 * reachable from the first in whole steps: nextInt only stops on an exact match, e.g. (1, 6, 3)
 * yields 1, 4, 7, 10 and so on, and never ends.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIteratorNext {

    public boolean hasNextValue;

    // Inclusive last value of the progression.
    public final int last;

    public int next;

    public final int step;

    public IntRangeIterator(int i, int i2, int i3) {
        this.step = i3;
        this.last = i2;
        boolean z = true;
        // The progression is empty when step > 0 and first > last, or when step <= 0 and first <
        // last, e.g. (5, 1, 1) yields nothing.
        if (i3 <= 0 ? i < i2 : i > i2) {
            z = false;
        }
        this.hasNextValue = z;
        this.next = z ? i : i2;
    }

    @Override
    public final int nextInt() {
        // Trace of (1, 7, 3): returns 1, then 4; 7 equals last, so it clears hasNextValue and
        // returns 7; the next call throws.
        int i = this.next;
        if (i != this.last) {
            this.next = this.step + i;
            return i;
        }
        if (this.hasNextValue) {
            this.hasNextValue = false;
            return i;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNextValue;
    }
}
