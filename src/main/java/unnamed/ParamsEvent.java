package unnamed;

/**
 * Adds no behaviour and passes all arguments to ValueWrapper.
 */
public final class ParamsEvent extends ValueWrapper<OcrItem> {
	
	public ParamsEvent(int num, Object value, Boolean flag, int flag2) {
		super(num, value, flag, flag2);
	}
}
