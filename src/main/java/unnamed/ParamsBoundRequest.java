/*
 * ValueWrapper for OcrItem that passes all four constructor arguments straight to the superclass.
 */
package unnamed;

public final class ParamsBoundRequest extends ValueWrapper<OcrItem> {
    public ParamsBoundRequest(int layoutId, Object value, Boolean checked, int mask) {
        super(layoutId, value, checked, mask);
    }
}
