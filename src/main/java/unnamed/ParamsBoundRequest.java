package unnamed;

/**
 * Passes all arguments straight to ValueWrapper.
 */
public final class ParamsBoundRequest extends ValueWrapper<OcrItem> {
    public ParamsBoundRequest(int type, Object value, Boolean locked, int capacity) {
        super(type, value, locked, capacity);
    }
}
