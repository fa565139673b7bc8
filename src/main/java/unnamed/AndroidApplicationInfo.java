/*
 * Immutable value holder describing an app: package name, two version strings, device
 * manufacturer, the current process and a list of the app's processes. Value equality compares all
 * six fields one after another with null-tolerant checks. hashCode mixes the same six fields, and
 * toString prints them in declaration order. Because these three methods each list every field,
 * all three must change together whenever a field is added or removed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class AndroidApplicationInfo {

    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final String deviceManufacturer;
    public final ProcessDetails currentProcessDetails;
    public final List<ProcessDetails> appProcessDetails;

    /**
     * Only versionName and appBuildVersion are rejected when null; the other four arguments are
     * stored as given, and the list reference is kept rather than copied.
     */
    public AndroidApplicationInfo(String packageName, String versionName, String appBuildVersion, String deviceManufacturer, ProcessDetails currentProcessDetails, ArrayList appProcessDetails) {
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(appBuildVersion, "appBuildVersion");
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndroidApplicationInfo)) {
            return false;
        }
        AndroidApplicationInfo aAndroidApplicationInfo = (AndroidApplicationInfo) other;
        // Fields are compared in declaration order and the first mismatch returns false;
        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.packageName, aAndroidApplicationInfo.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionName, aAndroidApplicationInfo.versionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appBuildVersion, aAndroidApplicationInfo.appBuildVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceManufacturer, aAndroidApplicationInfo.deviceManufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentProcessDetails, aAndroidApplicationInfo.currentProcessDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appProcessDetails, aAndroidApplicationInfo.appProcessDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The four string fields are folded left to right through HashUtils.combine with
        // multiplier 31. The current-process hash is then added, and the sum is multiplied by 31
        // before adding the list hash, so every field that equals compares also feeds the hash.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(packageName.hashCode() * 31, 31, versionName), 31, appBuildVersion), 31, deviceManufacturer);
        return (currentProcessDetails.hashCode() + hash) * 31 + appProcessDetails.hashCode();
    }

    @Override
    public final String toString() {
        return "AndroidApplicationInfo(packageName=" + packageName + ", versionName=" + versionName + ", appBuildVersion=" + appBuildVersion + ", deviceManufacturer=" + deviceManufacturer + ", currentProcessDetails=" + currentProcessDetails + ", appProcessDetails=" + appProcessDetails + ')';
    }
}
