/*
 * Builds the telemetry API client by passing every argument straight to zap. The untyped options
 * object is cast to TelemetryLoggingOptions first.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any other type throw ClassCastException here, while null passes the cast
        // unchanged.
        return new zap(context, looper, clientSettings, (TelemetryLoggingOptions) options, connectionCallbacks, onConnectionFailedListener);
    }
}
