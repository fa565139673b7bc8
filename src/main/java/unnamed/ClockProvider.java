/*
 * Provider whose get fetches the default Play services Clock but returns null.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class ClockProvider implements Provider2 {
    @Override
    public final Object get() {
        Clock clock = DefaultClock.getInstance();
        return null;
    }
}
