package unnamed;

/**
 * ValueWrapper typed to String; all arguments pass straight to the superclass.
 */
public final class StringResult extends ValueWrapper<String> {
  public StringResult(int i3, Object obj, Boolean bool, int i4) {
    super(i3, obj, bool, i4);
  }
}
