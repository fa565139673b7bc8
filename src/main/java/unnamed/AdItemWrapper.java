/*
 * Passes an index and ad slot value straight to IndexedEntry.
 */
package unnamed;

import com.obmeren.pdf.ad.AdSlot;

public final class AdItemWrapper extends IndexedEntry<AdSlot> {
    public AdItemWrapper(int index, Object value) {
        super(index, value);
    }
}
