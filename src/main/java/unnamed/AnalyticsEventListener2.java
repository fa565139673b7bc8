/*
 * Listens for measurement SDK events and drops those with a null first argument or an excluded
 * name. Each remaining event is repackaged into a bundle with its name, timestamp and original
 * params, then passed with code 3 to the forwarder held as the owner's callback.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventListener2 implements AppMeasurementSdk.OnEventListener {
    public final LanguageHolder owner;

    public AnalyticsEventListener2(LanguageHolder socketWriter) {
        this.owner = socketWriter;
    }

    @Override
    public final void onEvent(String str, String eventName, Bundle bundle, long nanotime) {
        if (str == null || AnalyticsFilter.excludedNames.contains(eventName)) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("name", eventName);
        bundle2.putLong("timestampInMillis", nanotime);
        bundle2.putBundle("params", bundle);
        // The cast requires owner.callback to be an AnalyticsEventForwarder; any other type throws
        // ClassCastException.
        AnalyticsEventForwarder packetWriter = (AnalyticsEventForwarder) owner.callback;
        packetWriter.onEvent(3, bundle2);
    }
}
