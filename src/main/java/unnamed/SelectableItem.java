/*
 * Checkable item with an integer id that accepts an internal listener typed to its own concrete
 * item type.
 */
package unnamed;

import android.widget.Checkable;

public interface SelectableItem<T extends SelectableItem<T>> extends Checkable {
    int getId();
    void setInternalOnCheckedChangeListener(CheckedChangeListener<T> listener);

    interface CheckedChangeListener<C> {
    }
}
