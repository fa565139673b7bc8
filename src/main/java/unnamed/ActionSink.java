/*
 * Interface through which callers report value, delay, tick and reset events.
 */
package unnamed;

public interface ActionSink {
    void onChange(int value);
    void onDelay(long delay);
    StatsSnapshot getState();
    void onReset();
    void onSelect(int value);
    void onTick(long time);
}
