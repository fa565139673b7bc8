/*
 * Array of atomic slots that grows on demand. get returns null past the end instead of throwing.
 * set past the end copies every slot into a larger array and publishes it through the volatile
 * field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public final class ResizableArray<T> {

    /**
     * Replaced as a whole on growth; each method reads it once into a local, so one call works on
     * a single array.
     */
    private volatile AtomicReferenceArray<T> array;

    public ResizableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int length() {
        return this.array.length();
    }

    public final T get(int i) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, CoroutineScheduler.ue21 value) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, (T) value);
            return;
        }
        // Grow to at least twice the current length.
        int i2 = i + 1;
        int i3 = length * 2;
        if (i2 < i3) {
            i2 = i3;
        }
        AtomicReferenceArray<T> atomicReferenceArray2 = new AtomicReferenceArray<>(i2);
        for (int i4 = 0; i4 < length; i4++) {
            atomicReferenceArray2.set(i4, atomicReferenceArray.get(i4));
        }
        atomicReferenceArray2.set(i, (T) value);
        // Stored only after copying and setting, so readers never see a partly filled array.
        this.array = atomicReferenceArray2;
    }
}
