/*
 * Holds one SQL string and its bound arguments, stored by 1-based index in parallel arrays with a
 * type code for each index. setCallback replays them into another ValueWriter2. Instances are
 * pooled in a static TreeMap keyed by capacity: obtain takes the smallest one that is large
 * enough, and release puts one back and trims the pool. The flow is obtain, bind with the write
 * methods, replay, then release.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class RoomSqlQuery implements Identifiable, ValueWriter2 {
    /**
     * Guarded by synchronizing on the map itself. It holds at most one query per capacity, because
     * put replaces an entry with an equal key.
     */
    public static final TreeMap<Integer, RoomSqlQuery> pool = new TreeMap<>();
    public final byte[][] blobArgs;
    public volatile String sql;
    public final int capacity;
    public final int[] bindTypes;
    public final double[] doubleArgs;
    public final long[] longArgs;
    public final String[] stringArgs;
    /**
     * The number of indices setCallback replays. On a reused query it may be below capacity.
     */
    public int argCount;

    /**
     * The arrays get capacity + 1 slots because indices start at 1; setCallback never reads slot
     * 0. For example, capacity 3 gives arrays of length 4.
     */
    public RoomSqlQuery(int capacity) {
        this.capacity = capacity;
        int size = capacity + 1;
        this.bindTypes = new int[size];
        this.longArgs = new long[size];
        this.doubleArgs = new double[size];
        this.stringArgs = new String[size];
        this.blobArgs = new byte[size] [];
    }

    /**
     * Takes the smallest pooled query with capacity of at least argCount, or builds a new one. A
     * reused query may be larger than argCount, so argCount limits the replay.
     */
    public static final RoomSqlQuery obtain(int argCount, String sql) {
        TreeMap<Integer, RoomSqlQuery> treeMap = pool;
        synchronized (treeMap) {
            // Example: with pooled capacities 2, 5 and 9, argCount 4 takes the query of capacity 5
            // and removes it from the pool. argCount 10 finds none, so a new query is built.
            Map.Entry<Integer, RoomSqlQuery> ceilingEntry = treeMap.ceilingEntry(argCount);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                RoomSqlQuery value = ceilingEntry.getValue();
                value.sql = sql;
                value.argCount = argCount;
                return value;
            }
        }
        RoomSqlQuery roomSqlQuery = new RoomSqlQuery(argCount);
        roomSqlQuery.sql = sql;
        roomSqlQuery.argCount = argCount;
        return roomSqlQuery;
    }

    @Override
    public final void close() {
    }

    /**
     * Puts this query back under its capacity. Past 15 entries, it drops the largest capacities
     * until 10 remain, so 16 entries lose their 6 largest.
     */
    public final void release() {
        TreeMap<Integer, RoomSqlQuery> treeMap = pool;
        synchronized (treeMap) {
            treeMap.put(this.capacity, this);
            if (treeMap.size() > 15) {
                int size = treeMap.size() - 10;
                Iterator<Integer> it = treeMap.descendingKeySet().iterator();
                Intrinsics.checkNotNullExpressionValue(it, "queryPool.descendingKeySet().iterator()");
                while (true) {
                    // The test uses the count before it is decremented, so exactly the computed
                    // number of entries is removed.
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = i;
                }
            }
        }
    }

    @Override
    public final String getName() {
        // Throws IllegalStateException if sql was never set, for example on a query built with the
        // constructor instead of obtain.
        String str = this.sql;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    @Override
    public final void writeInt(int index) {
        // Records type 1 with no value; the replay then calls writeInt with only the index.
        this.bindTypes[index] = 1;
    }

    @Override
    public final void writeLong(int index, long value) {
        this.bindTypes[index] = 2;
        this.longArgs[index] = value;
    }

    @Override
    public final void writeDouble(int index, double value) {
        this.bindTypes[index] = 3;
        this.doubleArgs[index] = value;
    }

    @Override
    public final void writeString(int index, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.bindTypes[index] = 4;
        this.stringArgs[index] = value;
    }

    @Override
    public final void writeBytes(int index, byte[] value) {
        this.bindTypes[index] = 5;
        this.blobArgs[index] = value;
    }

    @Override
    public final void setCallback(ValueWriter2 valueWriter2) {
        // Replays indices 1 through argCount in order, calling the write method that matches each
        // type code. Codes outside 1 to 5 are skipped. A type 4 or type 5 slot that holds null
        // throws IllegalArgumentException. An argCount of 0 replays nothing.
        int count = this.argCount;
        if (1 <= count) {
            int index = 1;
            while (true) {
                int type = this.bindTypes[index];
                if (type == 1) {
                    valueWriter2.writeInt(index);
                } else if (type == 2) {
                    valueWriter2.writeLong(index, this.longArgs[index]);
                } else if (type == 3) {
                    valueWriter2.writeDouble(index, this.doubleArgs[index]);
                } else if (type == 4) {
                    String value = this.stringArgs[index];
                    if (value != null) {
                        valueWriter2.writeString(index, value);
                    } else {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                } else if (type == 5) {
                    byte[] bytes = this.blobArgs[index];
                    if (bytes != null) {
                        valueWriter2.writeBytes(index, bytes);
                    } else {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                }
                if (index == count) {
                    break;
                }
                index++;
            }
        }
    }
}
