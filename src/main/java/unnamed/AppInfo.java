/*
 * Immutable record of app build and install details. Every field is public and final and is set
 * once by the constructor, which does no checks and supplies no defaults, so null strings are
 * stored as given.
 */
package unnamed;

public final class AppInfo {

    public final String appIdentifier;
    public final String versionCode;
    public final String versionName;
    public final String installUuid;
    public final com.google.firebase.crashlytics.internal.common.ue22 appMetadata;
    public final String buildId;
    public final String platform;
    public final String platformVersion;
    /**
     * Stored exactly as passed; the class places no range on it.
     */
    public final int deliveryMechanism;

    public AppInfo(String appIdentifier, String versionCode, String versionName,
                   String installUuid, com.google.firebase.crashlytics.internal.common.ue22 appMetadata, String buildId,
                   String platform, String platformVersion, int deliveryMechanism) {
        this.appIdentifier = appIdentifier;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installUuid = installUuid;
        this.appMetadata = appMetadata;
        this.buildId = buildId;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.deliveryMechanism = deliveryMechanism;
    }
}
