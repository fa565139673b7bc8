/*
 * Condition that always passes; the Source argument is ignored.
 */
package unnamed;

public final class TrueSupplier implements Condition {

  public TrueSupplier(Source source) {}

  @Override
  public final boolean check() {
    return true;
  }

  public interface Source {}
}
