/*
 * A value source that can also be written through setValue.
 */
package unnamed;

public interface SettableValue<T> extends ValueSource<T>, Flow2, ValueCollector {
    void setValue(T primitive);
}
