package unnamed;

import com.obmeren.pdf.ad.AdSlot;

/**
 * Passes all four arguments unchanged to ValueWrapper.
 */
public final class AdRequest extends ValueWrapper<AdSlot> {
    public AdRequest(int i, Object obj, Boolean bool, int i2) {
        super(i, obj, bool, i2);
    }
}
