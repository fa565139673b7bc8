package unnamed;

/**
 * Adds no behaviour and passes all arguments to ValueWrapper.
 */
public final class ParamsEvent extends ValueWrapper<OcrItem> {
	
	public ParamsEvent(int layoutId, Object value, Boolean checked, int mask) {
		super(layoutId, value, checked, mask);
	}
}
