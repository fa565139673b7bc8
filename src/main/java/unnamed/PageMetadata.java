package unnamed;

import java.util.TreeMap;

public final class PageMetadata {
    public final String name;
    public final String path;
    public final TreeMap<Integer, Integer> index;
    public long lastAccess;
    public int hits;
    public final int height;
    public final int width;
    public final long timestamp;
    public int[] offsets;

    /**
     * i sets hits, i2 sets width and i3 sets height. lastAccess always starts at 0, and the array
     * and map are kept by reference.
     */
    public PageMetadata(String str, String str2, long j, int i, int i2, int i3, int[] iArr, TreeMap<Integer, Integer> treeMap) {
        this.name = str;
        this.path = str2;
        this.timestamp = j;
        this.lastAccess = 0L;
        this.hits = i;
        this.width = i2;
        this.height = i3;
        this.offsets = iArr;
        this.index = treeMap;
    }
}
