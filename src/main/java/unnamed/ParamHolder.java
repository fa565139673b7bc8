/*
 * TaggedItemBase whose constructor passes slot index, unit ids and name straight to the base.
 */
package unnamed;

public final class ParamHolder extends TaggedItemBase {
    public ParamHolder(int slotIndex, String adUnitId, String adName, String fallbackUnitId) {
        super(slotIndex, adUnitId, adName, fallbackUnitId);
    }
}
