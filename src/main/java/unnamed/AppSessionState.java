/*
 * Holds one app's stored measurement state, keyed by an appId that never changes, with a dirty
 * flag that records whether anything changed since the last clearDirty. Every method, and the
 * constructor, first calls measurementContext.zzl().zzt(). Setters then OR a change test into
 * dirty, so writing the value already held leaves the flag as it was. The fields are public, and
 * assigning them directly skips both that call and the dirty tracking. The two index methods move
 * bundleIndex and deliveryIndex forward and wrap them when they would pass Integer.MAX_VALUE.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzhj;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppSessionState {
  public long lastDeliveryTime;
  public long eventCount;
  public int sampleRate;
  public long gmpTimestamp;
  public long sequenceNumber;
  public long deliveryIndex;
  public long appStartTime;
  public long installTime;
  public Boolean analyticsEnabled;
  public boolean hasPendingUpload;
  public long creationTime;
  /**
   * Set only in the constructor, which rejects null or empty values; it is also attached to the
   * index-overflow messages.
   */
  public final String appId;
  public long sessionCount;
  public String product;
  public String appVersion;
  public String deviceId;
  public String userId;
  /**
   * Becomes true when a setter changes a value or an index method runs; only clearDirty sets it
   * back to false.
   */
  public boolean dirty;
  public boolean enabled;
  public final zzhj measurementContext;
  public long lastUploadTime;
  public String installationId;
  public long trackingStartTime;
  public long lastUploadAttempt;
  public int retryCount;
  public int dataCollectionState;
  public String appInstanceId;
  public long lastAppOpenTime;
  public String deviceModel;
  public long bundleIndex;
  public Long firstOpenTime;
  public long lastEventTime;
  public byte[] payload;
  public long sessionId;
  public String firebaseInstanceId;
  public boolean optedIn;
  public String installSource;
  public String referrer;
  /**
   * Holds either a private copy made by setGroupIds or null.
   */
  public ArrayList groupIds;
  public long lastSessionTime;
  public String brand;
  public Long lastOpenTime;
  public long lastRemoteConfigTime;
  public long lastCollectTime;
  public boolean debugEnabled;

  public final void setAppVersion(String str) {
    this.measurementContext.zzl().zzt();
    // Objects.equals treats two nulls as equal, so setting null over null leaves dirty unchanged.
    this.dirty |= !Objects.equals(this.appVersion, str);
    this.appVersion = str;
  }

  public final void setEventCount(long j) {
    this.measurementContext.zzl().zzt();
    // The |= keeps dirty true once it is set. For example, changing 5 to 7 sets it, and a later
    // write of 7 does not clear it.
    this.dirty |= this.eventCount != j;
    this.eventCount = j;
  }

  public final void setSessionId(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.sessionId != j;
    this.sessionId = j;
  }

  /**
   * Returns the referrer and clears it to null through setReferrer. The state becomes dirty only
   * if a referrer was present, and a second call returns null.
   */
  public final String consumeReferrer() {
    this.measurementContext.zzl().zzt();
    String str = this.referrer;
    setReferrer(null);
    return str;
  }

  public final String getUserId() {
    this.measurementContext.zzl().zzt();
    return this.userId;
  }

  public final void setGmpTimestamp(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.gmpTimestamp != j;
    this.gmpTimestamp = j;
  }

  public final void setTrackingStartTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.trackingStartTime != j;
    this.trackingStartTime = j;
  }

  public final long getCreationTime() {
    this.measurementContext.zzl().zzt();
    return this.creationTime;
  }

  public final void setLastUploadAttempt(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.lastUploadAttempt != j;
    this.lastUploadAttempt = j;
  }

  public final boolean isDirty() {
    this.measurementContext.zzl().zzt();
    return this.dirty;
  }

  public final String getDeviceId() {
    this.measurementContext.zzl().zzt();
    return this.deviceId;
  }

  public final void setAppInstanceId(String str) {
    this.measurementContext.zzl().zzt();
    // An empty string is stored as null, so "" and null compare equal and switching between them
    // never marks the state dirty.
    if (TextUtils.isEmpty(str)) {
      str = null;
    }
    this.dirty |= !Objects.equals(this.appInstanceId, str);
    this.appInstanceId = str;
  }

  public final boolean isEnabled() {
    this.measurementContext.zzl().zzt();
    return this.enabled;
  }

  public final void setInstallTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.installTime != j;
    this.installTime = j;
  }

  public final void setLastEventTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.lastEventTime != j;
    this.lastEventTime = j;
  }

  public final void setLastAppOpenTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.lastAppOpenTime != j;
    this.lastAppOpenTime = j;
  }

  public final void setDeliveryIndex(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.deliveryIndex != j;
    this.deliveryIndex = j;
  }

  public final void setLastDeliveryTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.lastDeliveryTime != j;
    this.lastDeliveryTime = j;
  }

  public final String getAppInstanceId() {
    this.measurementContext.zzl().zzt();
    return this.appInstanceId;
  }

  public final void setAppStartTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.appStartTime != j;
    this.appStartTime = j;
  }

  public final void setBundleIndex(long j) {
    // A negative value throws IllegalArgumentException before any field or the dirty flag changes.
    Preconditions.checkArgument(j >= 0);
    this.measurementContext.zzl().zzt();
    this.dirty |= this.bundleIndex != j;
    this.bundleIndex = j;
  }

  public final void setDeviceModel(String str) {
    this.measurementContext.zzl().zzt();
    this.dirty |= !Objects.equals(this.deviceModel, str);
    this.deviceModel = str;
  }

  public final void setDeviceId(String str) {
    this.measurementContext.zzl().zzt();
    this.dirty |= !Objects.equals(this.deviceId, str);
    this.deviceId = str;
  }

  public final void setLastUploadTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.lastUploadTime != j;
    this.lastUploadTime = j;
  }

  public final void setInstallSource(String str) {
    this.measurementContext.zzl().zzt();
    // Uses the same empty-to-null rule as setAppInstanceId, so "" never counts as a change from
    // null.
    if (TextUtils.isEmpty(str)) {
      str = null;
    }
    this.dirty |= !Objects.equals(this.installSource, str);
    this.installSource = str;
  }

  public final void setSequenceNumber(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.sequenceNumber != j;
    this.sequenceNumber = j;
  }

  public final void setSampleRate(int i) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.sampleRate != i;
    this.sampleRate = i;
  }

  public final void setReferrer(String str) {
    this.measurementContext.zzl().zzt();
    this.dirty |= !Objects.equals(this.referrer, str);
    this.referrer = str;
  }

  public final String getFirebaseInstanceId() {
    this.measurementContext.zzl().zzt();
    return this.firebaseInstanceId;
  }

  public final void setSessionCount(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.sessionCount != j;
    this.sessionCount = j;
  }

  public final String getAppVersion() {
    this.measurementContext.zzl().zzt();
    return this.appVersion;
  }

  public final void setOptedIn(boolean z) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.optedIn != z;
    this.optedIn = z;
  }

  public final void clearDirty() {
    this.measurementContext.zzl().zzt();
    this.dirty = false;
  }

  /**
   * Adds j to bundleIndex and 1 to deliveryIndex, and always marks the state dirty, even when j is
   * 0.
   */
  public final void advanceIndexes(long j) {
    zzhj measurement = this.measurementContext;
    measurement.zzl().zzt();
    long j2 = this.bundleIndex + j;
    String str = this.appId;
    // Example: a bundleIndex of 2147483640 plus a j of 10 gives 2147483650, which is above
    // Integer.MAX_VALUE. The overflow message is reported with the appId and bundleIndex restarts
    // at j - 1, here 9.
    if (j2 > 2147483647L) {
      measurement.zzj().zzu().zza("Bundle index overflow. appId", zzfw.zza(str));
      j2 = j - 1;
    }
    long j3 = this.deliveryIndex + 1;
    // deliveryIndex wraps to 0 instead, so 2147483647 + 1 becomes 0.
    if (j3 > 2147483647L) {
      measurement.zzj().zzu().zza("Delivery index overflow. appId", zzfw.zza(str));
      j3 = 0;
    }
    this.dirty = true;
    this.bundleIndex = j2;
    this.deliveryIndex = j3;
  }

  public final void setFirebaseInstanceId(String str) {
    this.measurementContext.zzl().zzt();
    this.dirty |= !Objects.equals(this.firebaseInstanceId, str);
    this.firebaseInstanceId = str;
  }

  /**
   * Unlike advanceIndexes, leaves deliveryIndex alone and wraps bundleIndex to 0 rather than to a
   * step-based value; dirty is set unconditionally.
   */
  public final void incrementBundleIndex() {
    zzhj measurement = this.measurementContext;
    measurement.zzl().zzt();
    long j = this.bundleIndex + 1;
    if (j > 2147483647L) {
      measurement.zzj().zzu().zza("Bundle index overflow. appId", zzfw.zza(this.appId));
      j = 0;
    }
    this.dirty = true;
    this.bundleIndex = j;
  }

  /**
   * Throws if measurement is null or if the appId is null or empty. All other fields start at Java
   * defaults (0, false, null).
   */
  public AppSessionState(zzhj measurement, String str) {
    Preconditions.checkNotNull(measurement);
    Preconditions.checkNotEmpty(str);
    this.measurementContext = measurement;
    this.appId = str;
    measurement.zzl().zzt();
  }

  public final void setDataCollectionState(int i) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.dataCollectionState != i;
    this.dataCollectionState = i;
  }

  public final void setUserId(String str) {
    this.measurementContext.zzl().zzt();
    this.dirty |= !Objects.equals(this.userId, str);
    this.userId = str;
  }

  public final void setCreationTime(long j) {
    this.measurementContext.zzl().zzt();
    this.dirty |= this.creationTime != j;
    this.creationTime = j;
  }

  public final String getInstallSource() {
    this.measurementContext.zzl().zzt();
    return this.installSource;
  }

  public final String getInstallationId() {
    this.measurementContext.zzl().zzt();
    return this.installationId;
  }

  public final long getLastAppOpenTime() {
    this.measurementContext.zzl().zzt();
    return this.lastAppOpenTime;
  }

  public final String getAppId() {
    this.measurementContext.zzl().zzt();
    return this.appId;
  }

  // Stores a copy of the list; only marks the state dirty when the contents differ.
  public final void setGroupIds(List<String> list) {
    this.measurementContext.zzl().zzt();
    // When the contents match, the stored copy is kept rather than replaced. A null list clears
    // the field.
    if (!Objects.equals(this.groupIds, list)) {
      this.dirty = true;
      this.groupIds = list != null ? new ArrayList<>(list) : null;
    }
  }
}
