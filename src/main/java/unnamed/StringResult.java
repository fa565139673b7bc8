/*
 * ValueWrapper typed to String that passes all four constructor arguments unchanged to its
 * superclass.
 */
package unnamed;

public final class StringResult extends ValueWrapper<String> {
  public StringResult(int code, Object value, Boolean flag, int mask) {
    super(code, value, flag, mask);
  }
}
