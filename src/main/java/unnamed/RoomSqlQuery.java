package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reusable bound query. Bindings are kept by 1-based index and replayed into another writer by
 * setCallback.
 */
public final class RoomSqlQuery implements Identifiable, ValueWriter2 {
    /**
     * Pool keyed by capacity, locked on itself in obtain and release.
     */
    public static final TreeMap<Integer, RoomSqlQuery> pool = new TreeMap<>();
    public final byte[][] blobArgs;
    public volatile String sql;
    public final int capacity;
    public final int[] bindTypes;
    public final double[] doubleArgs;
    public final long[] longArgs;
    public final String[] stringArgs;
    public int argCount;

    public RoomSqlQuery(int i) {
        this.capacity = i;
        // One extra slot because bind indexes start at 1. Capacity 3 gives arrays of 4 with index
        // 0 unused.
        int i2 = i + 1;
        this.bindTypes = new int[i2];
        this.longArgs = new long[i2];
        this.doubleArgs = new double[i2];
        this.stringArgs = new String[i2];
        this.blobArgs = new byte[i2] [];
    }

    /**
     * Takes the smallest pooled query with capacity of at least i, or builds a new one. A reused
     * query may be larger than i, so argCount limits the replay to i.
     */
    public static final RoomSqlQuery obtain(int i, String str) {
        TreeMap<Integer, RoomSqlQuery> treeMap = pool;
        synchronized (treeMap) {
            Map.Entry<Integer, RoomSqlQuery> ceilingEntry = treeMap.ceilingEntry(i);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                RoomSqlQuery value = ceilingEntry.getValue();
                value.sql = str;
                value.argCount = i;
                return value;
            }
            Unit unit = Unit.INSTANCE;
        }
        RoomSqlQuery roomSqlQuery = new RoomSqlQuery(i);
        roomSqlQuery.sql = str;
        roomSqlQuery.argCount = i;
        return roomSqlQuery;
    }

    @Override
    public final void close() {
    }

    public final void release() {
        TreeMap<Integer, RoomSqlQuery> treeMap = pool;
        synchronized (treeMap) {
            // Replaces any pooled query of the same capacity.
            treeMap.put(this.capacity, this);
            // Past 15 entries, the pool is cut to 10 by dropping the largest capacities: 16
            // entries lose 6.
            if (treeMap.size() > 15) {
                int size = treeMap.size() - 10;
                Iterator<Integer> it = treeMap.descendingKeySet().iterator();
                Intrinsics.checkNotNullExpressionValue(it, "queryPool.descendingKeySet().iterator()");
                while (true) {
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = i;
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final String getName() {
        String str = this.sql;
        if (str != null) {
            return str;
        }
        // sql is null until obtain sets it.
        throw new IllegalStateException("Required value was null.".toString());
    }

    @Override
    public final void writeInt(int i) {
        this.bindTypes[i] = 1;
    }

    @Override
    public final void writeLong(int i, long j) {
        this.bindTypes[i] = 2;
        this.longArgs[i] = j;
    }

    @Override
    public final void writeDouble(int i, double d) {
        this.bindTypes[i] = 3;
        this.doubleArgs[i] = d;
    }

    @Override
    public final void writeString(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.bindTypes[i] = 4;
        this.stringArgs[i] = str;
    }

    @Override
    public final void writeBytes(int i, byte[] bArr) {
        this.bindTypes[i] = 5;
        this.blobArgs[i] = bArr;
    }

    @Override
    public final void setCallback(ValueWriter2 valueWriter2) {
        int i = this.argCount;
        if (1 <= i) {
            int i2 = 1;
            while (true) {
                int i3 = this.bindTypes[i2];
                if (i3 == 1) {
                    valueWriter2.writeInt(i2);
                } else if (i3 == 2) {
                    valueWriter2.writeLong(i2, this.longArgs[i2]);
                } else if (i3 == 3) {
                    valueWriter2.writeDouble(i2, this.doubleArgs[i2]);
                } else if (i3 == 4) {
                    String str = this.stringArgs[i2];
                    if (str != null) {
                        valueWriter2.writeString(i2, str);
                    } else {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                } else if (i3 == 5) {
                    byte[] bArr = this.blobArgs[i2];
                    if (bArr != null) {
                        valueWriter2.writeBytes(i2, bArr);
                    } else {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                }
                if (i2 == i) {
                    break;
                }
                i2++;
            }
        }
    }
}
