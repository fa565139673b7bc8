/*
 * Fixed SessionData built from app, OS and device parts, which its getters return unchanged.
 * equals and hashCode both use all three parts, so equal instances also hash alike.
 */
package unnamed;

public final class StaticSessionData extends SessionData {

    public final SessionData.AppData appData;
    public final SessionData.OsData osData;
    public final SessionData.DeviceData deviceData;

    public StaticSessionData(StaticAppData appData, StaticOsData osData, StaticDeviceData deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }

    @Override
    public final SessionData.AppData getAppData() {
        return appData;
    }

    @Override
    public final SessionData.DeviceData getDeviceData() {
        return deviceData;
    }

    @Override
    public final SessionData.OsData getOsData() {
        return osData;
    }

    @Override
    public final String toString() {
        return "StaticSessionData{"
                + "appData=" + appData
                + ", osData=" + osData
                + ", deviceData=" + deviceData
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SessionData, not only this class, can compare equal, since the check goes through
        // the getters and each part's own equals decides.
        if (o instanceof SessionData) {
            SessionData that = (SessionData) o;
            return appData.equals(that.getAppData())
                    && osData.equals(that.getOsData())
                    && deviceData.equals(that.getDeviceData());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each part is mixed in by multiplying by the prime 1000003 and then XOR-ing. Starting
        // from 1, h becomes 1000003 ^ appHash, then that value times 1000003 ^ osHash, and the
        // same step repeats for the device part.
        int h = 1;
        h *= 1000003;
        h ^= appData.hashCode();
        h *= 1000003;
        h ^= osData.hashCode();
        h *= 1000003;
        h ^= deviceData.hashCode();
        return h;
    }
}
