/*
 * Specializes ValueWrapper for AdSlot values, passing all four constructor arguments straight
 * through.
 */
package unnamed;

import com.obmeren.pdf.ad.AdSlot;

public final class AdRequest extends ValueWrapper<AdSlot> {
    public AdRequest(int code, Object value, Boolean flag, int mask) {
        super(code, value, flag, mask);
    }
}
