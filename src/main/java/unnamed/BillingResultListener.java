/*
 * Single-method callback that receives one billing client result object.
 */
package unnamed;

public interface BillingResultListener {
    void onBillingResult(com.android.billingclient.api.ue15 result);
}
