/*
 * Value object implementing Play Core's InstallState. It stores the install status, downloaded and
 * total byte counts, error code and package name, and builds equality, hashing and a readable
 * string from those five values. equals accepts any InstallState and compares it through its
 * accessors.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;

public final class InstallStateValue extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateValue(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // A null package name is rejected with NullPointerException, so every constructed instance
        // has a non-null packageName.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallState) {
            InstallState installState = (InstallState) o;
            // Comparison goes through the accessors, so another InstallState implementation
            // holding the same five values is equal; packageName is never null here, so this
            // equals call cannot throw NullPointerException.
            return this.installStatus == installState.installStatus() && this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.installStatus;
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        // The hash starts from status XOR 1000003, then for each later field multiplies by 1000003
        // and XORs that field in. Each long is folded by XORing its high and low halves, so
        // bytesDownloaded 4294967297 contributes 0. Only the fields equals compares are used, so
        // equal objects hash alike.
        return ((((((((i ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int i = this.installStatus;
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        int i2 = this.installErrorCode;
        String str = this.packageName;
        // Produces text such as "InstallState{installStatus=2, bytesDownloaded=10,
        // totalBytesToDownload=100, installErrorCode=0, packageName=p}".
        StringBuilder sb = new StringBuilder("InstallState{installStatus=");
        sb.append(i);
        sb.append(", bytesDownloaded=");
        sb.append(j);
        sb.append(", totalBytesToDownload=");
        sb.append(j2);
        sb.append(", installErrorCode=");
        sb.append(i2);
        sb.append(", packageName=");
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }
}
