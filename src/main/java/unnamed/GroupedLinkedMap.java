/*
 * Groups values into per-key lists and orders the keys in a circular doubly linked ring around a
 * sentinel head. The entry after head is the most recently read; the entry before head is the
 * oldest. get moves its key to the front and pops that key's newest value. put appends a value and
 * links a new key at the back. removeOldest pops from the back and drops each key that yields no
 * value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends ActionCallback, V> {
    public final LinkedEntry<K, V> head = new LinkedEntry<>();
    public final HashMap keyToEntry = new HashMap();

    /**
     * Lists keys from newest to oldest with their value counts, for example GroupedLinkedMap(
     * {a:2}, {b:0} ).
     */
    @Override // java.lang.Object
    public final String toString() {
        boolean hasValue = false;
        StringBuilder result = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry<K, V> node = this.head;
        LinkedEntry<K, V> current = node.next;
        while (!current.equals(node)) {
            result.append('{');
            result.append(current.key);
            result.append(':');
            ArrayList arrayList = current.values;
            result.append(arrayList != null ? arrayList.size() : 0);
            result.append("}, ");
            current = current.next;
            hasValue = true;
        }
        if (hasValue) {
            // Removes the trailing comma and space after the last entry; an empty map gives
            // GroupedLinkedMap(  ).
            result.delete(result.length() - 2, result.length());
        }
        result.append(" )");
        return result.toString();
    }

    public final V get(K key) {
        int size;
        V v;
        LinkedEntry<K, V> entry = (LinkedEntry) this.keyToEntry.get(key);
        // A missing key still gets an empty node moved to the front, so the call returns null but
        // the key stays in keyToEntry.
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            this.keyToEntry.put(key, entry);
        } else {
            key.execute();
        }
        // Unlinking a brand-new node does nothing because it points to itself; the node is then
        // spliced in right after head.
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        LinkedEntry<K, V> head = this.head;
        entry.prev = head;
        entry.next = head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList arrayList = entry.values;
        if (arrayList != null) {
            size = arrayList.size();
        } else {
            size = 0;
        }
        // Values come off the end of the list, so each key's values are returned last-in,
        // first-out.
        if (size > 0) {
            ArrayList arrayList2 = entry.values;
            v = (V) arrayList2.remove(arrayList2.size() - 1);
        } else {
            v = null;
        }
        return v;
    }

    public final void put(K key, V value) {
        LinkedEntry<K, V> entry = (LinkedEntry) this.keyToEntry.get(key);
        // New keys join at the back, just before head, and existing keys keep their place; only
        // get reorders.
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            entry.prev = entry;
            entry.next = entry;
            LinkedEntry<K, V> entry2 = this.head;
            entry.prev = entry2.prev;
            entry.next = entry2;
            entry2.prev = entry;
            entry.prev.next = entry;
            this.keyToEntry.put(key, entry);
        } else {
            key.execute();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    public final V removeOldest() {
        LinkedEntry<K, V> entry = this.head;
        LinkedEntry<K, V> last = entry.prev;
        while (!last.equals(entry)) {
            int size;
            V removed = null;
            ArrayList<V> arrayList = last.values;
            if (arrayList != null) {
                size = arrayList.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                removed = arrayList.remove(size - 1);
            }
            // A key whose pop yields nothing is unlinked, removed from keyToEntry and has
            // execute() called on it; the walk then continues to the next older entry.
            if (removed != null) {
                return removed;
            }
            LinkedEntry<K, V> prevNode = last.prev;
            prevNode.next = last.next;
            last.next.prev = prevNode;
            keyToEntry.remove(last.key);
            ((ActionCallback) last.key).execute();
            last = last.prev;
        }
        return null;
    }

    public static final class LinkedEntry<K, V> {
        public ArrayList<V> values;
        public final K key;
        /**
         * Self-links make a new node a one-element ring, which is also how head marks an empty
         * map.
         */
        public LinkedEntry<K, V> prev = this;
        public LinkedEntry<K, V> next = this;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key2) {
            this.key = key2;
        }
    }
}
