/*
 * Deprecated callback with two methods, signalling either completion or an error, and carrying no
 * payload.
 */
package unnamed;

@Deprecated
public interface LegacyCallback {
    void onComplete();

    void onError();
}
