/*
 * Abstract value type for one client log upload request: timing values, compliance data, source
 * extension bytes, a log source as an Integer and a name, network connection info and client info.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ComplianceData;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class ClientLogRequest {

    public abstract long getRequestTimeMs();

    public abstract ComplianceData getComplianceData();

    public abstract byte[] getSourceExtension();

    public abstract Integer getLogSource();

    public abstract String getLogSourceName();

    public abstract long getRequestUptimeMs();

    public abstract long getEventTimeOffset();

    public abstract NetworkConnectionInfo getNetworkConnectionInfo();

    public abstract ClientInfo getClientInfo();

    public abstract static class Builder {
    }
}
