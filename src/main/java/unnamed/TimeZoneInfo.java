/*
 * Shared singleton whose timeout and time zone fields are fixed at null.
 */
package unnamed;

import java.util.TimeZone;

public final class TimeZoneInfo {
    public static final TimeZoneInfo INSTANCE = new TimeZoneInfo();

    public final Long timeoutMillis = null;
    public final TimeZone timeZone = null;
}
