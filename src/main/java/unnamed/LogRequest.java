/*
 * An abstract read-only view of a log request. It exposes wall-clock and uptime timestamps in
 * milliseconds, client info, a log source id, a source name, the batched log events and a QoS
 * tier.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.List;

public abstract class LogRequest {

  public abstract long getRequestTimeMs();

  public abstract long getRequestUptimeMs();

  public abstract ClientInfo getClientInfo();

  public abstract Integer getLogSource();

  public abstract String getSourceName();

  public abstract List<ClientLogRequest> getLogEvents();

  public abstract QosTier getQosTier();
}
