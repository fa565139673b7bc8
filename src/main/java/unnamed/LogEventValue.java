/*
 * Value object for one log event: nine final fields are set once by the constructor, read through
 * the LogEvent getters, and compared, hashed and printed field by field. equals works through the
 * LogEvent getters, so it can match any LogEvent implementation. hashCode mixes the same nine
 * fields, so equal values get equal hashes. The nested Builder only holds nullable versions of the
 * same fields.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ComplianceData;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.util.Arrays;

public final class LogEventValue extends LogEvent {

  public final long eventTimeMs;
  public final Integer eventCode;
  public final ComplianceData complianceData;
  public final long eventUptimeMs;
  /**
   * Stored exactly as passed; equals, hashCode and toString all treat it by content.
   */
  public final byte[] sourceExtension;
  public final String sourceExtensionJsonProto3;
  public final long timezoneOffsetSeconds;
  public final NetworkConnectionInfo networkConnectionInfo;
  public final ExperimentIds experimentIds;

  /**
   * Every object argument may be null; equals, hashCode and toString each handle null fields.
   */
  public LogEventValue(
      long eventTimeMs,
      Integer eventCode,
      com.google.android.datatransport.cct.internal.ue29 complianceData,
      long eventUptimeMs,
      byte[] sourceExtension,
      String sourceExtensionJsonProto3,
      long timezoneOffsetSeconds,
      com.google.android.datatransport.cct.internal.ue14 networkConnectionInfo,
      ExperimentIdsValue experimentIds) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.complianceData = complianceData;
    this.eventUptimeMs = eventUptimeMs;
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
    this.experimentIds = experimentIds;
  }

  @Override
  public long getEventUptimeMs() {
    return eventUptimeMs;
  }

  @Override
  public ComplianceData getComplianceData() {
    return complianceData;
  }

  @Override
  public byte[] getSourceExtension() {
    return sourceExtension;
  }

  @Override
  public Integer getEventCode() {
    return eventCode;
  }

  @Override
  public String getSourceExtensionJsonProto3() {
    return sourceExtensionJsonProto3;
  }

  @Override
  public long getEventTimeMs() {
    return eventTimeMs;
  }

  @Override
  public long getTimezoneOffsetSeconds() {
    return timezoneOffsetSeconds;
  }

  @Override
  public NetworkConnectionInfo getNetworkConnectionInfo() {
    return networkConnectionInfo;
  }

  @Override
  public ExperimentIds getExperimentIds() {
    return experimentIds;
  }

  @Override
  public boolean equals(Object obj) {
    // The same instance returns true before any field is read.
    if (obj == this) {
      return true;
    } else if (obj instanceof LogEvent) {
      LogEvent other = (LogEvent) obj;
      // Fields are compared in declaration order. An object field that is null matches only null;
      // otherwise equals decides. The byte array is compared by content, read straight from the
      // field when the other object is also a LogEventValue.
      return eventTimeMs == other.getEventTimeMs()
          && (eventCode == null ? other.getEventCode() == null : eventCode.equals(other.getEventCode()))
          && (complianceData == null
              ? other.getComplianceData() == null
              : complianceData.equals(other.getComplianceData()))
          && eventUptimeMs == other.getEventUptimeMs()
          && Arrays.equals(sourceExtension,
              (other instanceof LogEventValue)
                  ? ((LogEventValue) other).sourceExtension
                  : other.getSourceExtension())
          && (sourceExtensionJsonProto3 == null
              ? other.getSourceExtensionJsonProto3() == null
              : sourceExtensionJsonProto3.equals(other.getSourceExtensionJsonProto3()))
          && timezoneOffsetSeconds == other.getTimezoneOffsetSeconds()
          && (networkConnectionInfo == null
              ? other.getNetworkConnectionInfo() == null
              : networkConnectionInfo.equals(other.getNetworkConnectionInfo()))
          && (experimentIds == null
              ? other.getExperimentIds() == null
              : experimentIds.equals(other.getExperimentIds()));
    }
    // Null and any object that is not a LogEvent give false.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each of the nine fields multiplies by 1000003 and XORs in that field's
    // hash; int overflow wraps silently.
    int h = 1;
    h *= 1000003;
    // A long is folded to an int by XORing its high and low 32 bits. For example, 4294967298
    // (0x100000002) gives 1 ^ 0x100000002, whose low 32 bits are 3.
    h ^= (int) ((eventTimeMs >>> 32) ^ eventTimeMs);
    h *= 1000003;
    // A null object field adds 0, matching equals, where null equals only null.
    h ^= (eventCode == null) ? 0 : eventCode.hashCode();
    h *= 1000003;
    h ^= (complianceData == null) ? 0 : complianceData.hashCode();
    h *= 1000003;
    h ^= (int) ((eventUptimeMs >>> 32) ^ eventUptimeMs);
    h *= 1000003;
    // Arrays.hashCode hashes by content, consistent with Arrays.equals in equals; a null array
    // hashes to 0.
    h ^= Arrays.hashCode(sourceExtension);
    h *= 1000003;
    h ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
    h *= 1000003;
    h ^= (int) ((timezoneOffsetSeconds >>> 32) ^ timezoneOffsetSeconds);
    h *= 1000003;
    h ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
    h *= 1000003;
    h ^= (experimentIds == null) ? 0 : experimentIds.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Prints under the prefix LogEvent, not the class name. The array is shown element by element,
    // and null fields print as null.
    return "LogEvent{"
        + "eventTimeMs="
        + eventTimeMs
        + ", eventCode="
        + eventCode
        + ", complianceData="
        + complianceData
        + ", eventUptimeMs="
        + eventUptimeMs
        + ", sourceExtension="
        + Arrays.toString(sourceExtension)
        + ", sourceExtensionJsonProto3="
        + sourceExtensionJsonProto3
        + ", timezoneOffsetSeconds="
        + timezoneOffsetSeconds
        + ", networkConnectionInfo="
        + networkConnectionInfo
        + ", experimentIds="
        + experimentIds
        + "}";
  }

  /**
   * Numeric fields are boxed here, unlike the primitive longs of the value, so a field that has
   * not been set stays null and can be told apart.
   */
  public static final class Builder extends LogEvent.Builder {

    public byte[] sourceExtension;
    public String sourceExtensionJsonProto3;

    public Long eventTimeMs;
    public Integer eventCode;
    public ComplianceData complianceData;
    public Long eventUptimeMs;
    public Long timezoneOffsetSeconds;

    public NetworkConnectionInfo networkConnectionInfo;

    public ExperimentIds experimentIds;
  }
}
