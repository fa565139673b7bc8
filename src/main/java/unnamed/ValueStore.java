/*
 * Writes a StoredItem and reads back a Long looked up by a string.
 */
package unnamed;

public interface ValueStore {
    void write(StoredItem storedItem);

    Long readLong(String str);
}
