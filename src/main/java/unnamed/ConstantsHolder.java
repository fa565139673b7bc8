/*
 * Holds the static int defaultCode, which class initialization sets to 0.
 */
package unnamed;

import java.util.HashMap;

public final class ConstantsHolder {
  public static final int defaultCode;

  static {
    defaultCode = 0;
    new HashMap<>();
    new HashMap<>();
  }
}
