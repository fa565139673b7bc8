/*
 * Declares a final class whose only member is its public constructor.
 */
package unnamed;

public final class UtilityHolder {

  public UtilityHolder() {
    throw null;
  }
}
