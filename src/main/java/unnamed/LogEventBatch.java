/*
 * Abstract pairing of a sequence of log events with extension bytes.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.LogEvent;

public abstract class LogEventBatch {

    public abstract Iterable<LogEvent> getEvents();

    public abstract byte[] getExtension();
}
