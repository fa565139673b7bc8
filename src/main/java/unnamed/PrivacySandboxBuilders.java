/*
 * Each static method constructs a Privacy Sandbox builder, for ad selection config or measurement
 * deletion, and discards it.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.measurement.DeletionRequest;

public final class PrivacySandboxBuilders
{
    public static void newAdSelectionConfigBuilder()
    {
        new AdSelectionConfig.Builder();
    }

    public static void newDeletionRequestBuilder()
    {
        new DeletionRequest.Builder();
    }
}
