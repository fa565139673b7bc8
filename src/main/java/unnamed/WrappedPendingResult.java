/*
 * A BasePendingResult on a GoogleApiClient that answers any failure with the result given at
 * construction, ignoring the Status; the cast to R is unchecked.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class WrappedPendingResult<R extends Result> extends BasePendingResult<R> {

    public final Result result;

    public WrappedPendingResult(Result result, GoogleApiClient client) {
        super(client);
        this.result = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        return (R) this.result;
    }
}
