/*
 * Contract for page entries keyed by an int id plus a name; the default methods unpack a Payload's
 * id and name into findItem and deleteItem.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemStore {
    default PageEntry getItem(Payload p) {
        return findItem(p.id, p.name);
    }

    default void removeItem(Payload p) {
        deleteItem(p.id, p.name);
    }

    void clearCategory(String str);

    PageEntry findItem(int i, String str);

    ArrayList listItems();

    void deleteItem(int i, String str);

    void addItem(PageEntry entry);
}
