/*
 * Packages a request's outcome (URL, status code, IOException, body bytes and headers) so a
 * ResponseListener can receive it later, on whatever executor runs this task; run passes every
 * field through unchanged.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ErrorDeliveryTask implements Runnable {
    public final ResponseListener listener;

    public final int responseCode;
    public final Throwable exception; // 类型是 IOException
    public final byte[] body;
    public final String url;
    public final Map<String, List<String>> headers;

    public ErrorDeliveryTask(String url, ResponseListener listener, int responseCode, IOException exception,
                             byte[] body, Map headers) {
        // A null listener fails here, at construction, rather than later inside run.
        Preconditions.checkNotNull(listener);
        this.listener = listener;
        this.responseCode = responseCode;
        this.exception = exception;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    public final void run() {
        // The cast holds because the constructor only accepts an IOException.
        IOException res = (IOException) this.exception;
        this.listener.onResponse(this.url, this.responseCode, res, this.body, this.headers);
    }
}
