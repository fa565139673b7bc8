/*
 * Holds a measurement instance fixed at construction and an EventCallback listener that starts as
 * null.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzmh;

public final class EventHolder {
    public final zzmh measurement;
    public EventCallback listener;

    public EventHolder(zzmh measurement) {
        this.measurement = measurement;
    }

}
