/*
 * Base for API calls whose result is the Status itself: on failure it returns the given Status
 * unchanged as the Result.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class ApiMethodResult extends ApiMethodBase {
    public ApiMethodResult(Api<?> api, GoogleApiClient googleApiClient) {
        super(api, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status; // Directly return the provided Status
    }
}
