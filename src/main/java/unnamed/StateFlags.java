/*
 * Plain mutable holder of int, array and boolean fields, with no behavior and Java's default
 * values.
 */
package unnamed;

public final class StateFlags {
    public int x;
    public int height;
    public int offset;
    public int count;
    public int index;
    public int[] values;
    public int size;
    public int left;
    public int mode;
    public boolean enabled;
    public boolean visible;
}
