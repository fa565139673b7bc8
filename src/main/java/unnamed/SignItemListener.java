/*
 * Callback told when the item at a position changes to a new entry or is removed.
 */
package unnamed;

public interface SignItemListener {
    void onItemChanged(int i, ListEntry listEntry);

    void onItemRemoved(int i);
}
