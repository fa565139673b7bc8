/*
 * Describes one transport event: its payload, encoding, priority and boxed integer event code.
 */
package unnamed;

import com.google.android.datatransport.Encoding;

import com.google.android.datatransport.Priority;

public abstract class TransportEvent<T> {
    public abstract Encoding getEncoding();

    public abstract Integer getEventCode();

    public abstract Priority getPriority();

    public abstract T getPayload();
}
