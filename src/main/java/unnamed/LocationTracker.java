/*
 * Holds a Context and a LocationManager, together with a mutable LocationState that records an
 * enabled flag and a last update time, plus a static instance slot.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationTracker {
    public static LocationTracker instance;

    public final Context context;
    public final LocationManager locationManager;

    public final LocationState state = new LocationState();

    public LocationTracker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static final class LocationState {
        public long lastUpdateTime;
        public boolean enabled;
    }
}
