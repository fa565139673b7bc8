package unnamed;

import com.google.android.gms.common.util.Clock;

public final class ClockProvider implements Provider2 {
    @Override
    public final Object get() {
        // Reads the shared clock but always returns null, whatever the holder contains.
        Clock clock = ClockHolder.clock;
        return null;
    }
}
