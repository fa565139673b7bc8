/*
 * When run, builds a bundle with fatal set to 1 and the timestamp given at construction, and
 * passes it on through the reporter. The call always returns null.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class FatalEventCallable implements Callable {
    public final com.google.firebase.crashlytics.internal.common.ue2c reporter;
    public final long timestamp;

    public FatalEventCallable(com.google.firebase.crashlytics.internal.common.ue2c reporter, long j) {
        this.reporter = reporter;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("fatal", 1);
        bundle.putLong("timestamp", this.timestamp);
        this.reporter.ร.ล(bundle);
        return null;
    }
}
