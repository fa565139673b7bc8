/*
 * Holds a mutable list of OperationItem, which starts empty for each new instance.
 */
package unnamed;

import java.util.ArrayList;

public final class OperationList {

  public final ArrayList<OperationItem> items = new ArrayList<>();
}
