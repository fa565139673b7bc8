/*
 * Uses T for both base adapter type parameters and passes the list up unchanged.
 */
package unnamed;

import java.util.List;

public abstract class AbstractListAdapter<T> extends BaseListAdapter<T, T> {
    public AbstractListAdapter(List list) {
        super(list);
    }
}
