/*
 * Client builder for the Google sign-in API. It derives a Bundle from the ClientSettings through
 * SignInClientImpl, then constructs a SignInClientImpl from the context, looper, a fixed true
 * flag, the settings, that bundle and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // obj must be a SignInOptions, or this cast throws ClassCastException.
        SignInOptions options = (SignInOptions) obj;
        // The bundle comes from the same clientSettings that are also passed in beside it.
        Bundle createBundleFromClientSettings = SignInClientImpl.createBundleFromClientSettings(clientSettings);
        return new SignInClientImpl(context, looper, true, clientSettings, createBundleFromClientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
