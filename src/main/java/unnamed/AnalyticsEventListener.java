/*
 * Forwards selected measurement events to a message sender. An event whose name is in the holder's
 * allowed set is wrapped in a bundle under the "events" key and sent with code 2; all other events
 * are dropped.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zziq;
import com.google.common.collect.ImmutableSet;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventHolder owner;

    public AnalyticsEventListener(EventHolder owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        EventHolder eventHolder = this.owner;
        if (!eventHolder.allowedEvents.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        ImmutableSet<String> immutableSet = EventNames.NAMES;
        // zziq.zza may give a mapped name; when it returns null, the raw event name is stored
        // instead.
        String mappedName = zziq.zza(name);
        bundle.putString("events", mappedName != null ? mappedName : name);
        ((MessageSender) eventHolder.messenger).send(2, bundle);
    }
}
