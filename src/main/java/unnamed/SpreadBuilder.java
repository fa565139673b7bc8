/*
 * Collects values into one list by spreading arrays, collections, iterables and iterators element
 * by element. Null values are skipped, and any other type throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class SpreadBuilder {
    public final ArrayList list;

    public SpreadBuilder() {
        this.list = new ArrayList();
    }

    public SpreadBuilder(int size) {
        this.list = new ArrayList(size);
    }

    public void spread(Object value) {
        if (value != null) {
            if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                int length = array.length;
                if (length > 0) {
                    // Growing the capacity first lets the whole array be appended without repeated
                    // resizing; empty arrays skip this step.
                    this.list.ensureCapacity(list.size() + length);
                    Collections.addAll(this.list, array);
                }
            } else if (value instanceof Collection) {
                // Collections are checked before plain Iterables so that addAll can copy them in
                // one step.
                this.list.addAll((Collection) value);
            } else if (value instanceof Iterable) {
                Iterator iterator = ((Iterable) value).iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    this.list.add(element);
                }
            } else if (value instanceof Iterator) {
                // The iterator is drained, so the caller's iterator is exhausted afterwards.
                Iterator iterator = (Iterator) value;
                while (iterator.hasNext()) {
                    this.list.add(iterator.next());
                }
            } else {
                // Single objects such as strings or numbers are rejected rather than added as one
                // element.
                throw new UnsupportedOperationException("Don't know how to spread " + value.getClass());
            }
        }
    }

}
