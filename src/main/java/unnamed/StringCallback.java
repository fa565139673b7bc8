/*
 * Callback that receives a single String value on each call.
 */
package unnamed;

public interface StringCallback {
    void onValue(String value);
}
