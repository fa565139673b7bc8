/*
 * Holds a record of two strings, fixed dimensions, a timestamp, mutable access counters, an int
 * array and an integer-to-integer TreeMap.
 */
package unnamed;

import java.util.TreeMap;

public final class PageMetadata {
    public final String name;
    public final String path;
    /**
     * TreeMap keeps the keys in ascending order, so ordered lookups work on it.
     */
    public final TreeMap<Integer, Integer> index;
    /**
     * lastAccess, hits and offsets are the only non-final fields and can change after
     * construction.
     */
    public long lastAccess;
    public int hits;
    public final int height;
    public final int width;
    public final long timestamp;
    public int[] offsets;

    /**
     * lastAccess always starts at 0, and the array and map are kept by reference.
     */
    public PageMetadata(String name, String path, long timestamp, int hits, int width, int height, int[] offsets, TreeMap<Integer, Integer> index) {
        this.name = name;
        this.path = path;
        this.timestamp = timestamp;
        this.lastAccess = 0L;
        this.hits = hits;
        this.width = width;
        this.height = height;
        this.offsets = offsets;
        this.index = index;
    }
}
