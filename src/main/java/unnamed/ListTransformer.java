/*
 * Single-method contract turning a raw List into an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ListTransformer {
    ArrayList transform(List list);
}
