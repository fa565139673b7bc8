/*
 * On completion, compares IpLocator.currentCountryId with reporter.lastCountry using null-safe
 * equality; only a difference marks the reporter dirty and stores the new id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigChangeCallback implements IpLocator.Callback {
    public final SourceReporter reporter;

    public ConfigChangeCallback(SourceReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onComplete() {
        String currentCountryId = IpLocator.currentCountryId;
        SourceReporter reporter = this.reporter;
        if (!Intrinsics.areEqual(currentCountryId, reporter.lastCountry)) {
            reporter.setDirty(true);
            reporter.lastCountry = currentCountryId;
        }
    }
}
