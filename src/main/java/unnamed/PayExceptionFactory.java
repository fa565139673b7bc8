/*
 * Turns a billing error code into a failed Kotlin Result holding a PayException. The exception's
 * message joins two fields of the captured BillingResult with a colon.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.PayException;

import kotlin.Result;

public final class PayExceptionFactory implements Function2 {
    public final com.android.billingclient.api.BillingResult billingResult;

    public PayExceptionFactory(com.android.billingclient.api.BillingResult billingResult) {
        this.billingResult = billingResult;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        // Unboxing throws if code is null or is not an Integer.
        int codeInt = (Integer) code;
        com.android.billingclient.api.BillingResult messageResult = (com.android.billingclient.api.BillingResult) message;
        com.android.billingclient.api.BillingResult result = billingResult;
        Intrinsics.checkNotNullParameter(result, "$billingResult");
        Intrinsics.checkNotNullParameter(messageResult, "message");
        // Builds the exception, wraps it as a failure value and boxes it, so the Result can be
        // returned as Object; for example, code 3 yields a PayException carrying code 3.
        return Result.box_impl(Result.constructor_impl(kotlin.ResultKt.createFailure(new PayException(codeInt, result.ต + ":" + result.ม, null, null, 12, null))));
    }
}
