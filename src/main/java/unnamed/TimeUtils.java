/*
 * Records the install and upgrade times per version code in the PrefCommon store and tracks
 * whether the user is new, upgraded or returning. The static block calls init when the class
 * loads, and the initialized flag makes any later call do nothing. After tagging the install
 * state, init calls recordSession, which adds the elapsed-realtime time since the last stored mark
 * to a running total.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 时间相关工具类
 * 
 */
public final class TimeUtils {

    public static boolean initialized = false;
    public static long firstInstallTime;
    public static long updateTime;

    static {
        // 初始化一些值
        init();
    }

    public static void init() {
        if (!initialized) {
            SharedPrefsManager.SpProxy sp = SharedPrefsManager.INSTANCE.castSp("PrefCommon");
            int version = AppContextHolder.getVersionCode();

            String firstInstallKey = "APP_FIRST_INSTALL_" + version;
            // A stored value of 0 marks a first install, so a missing key counts as new.
            firstInstallTime = sp.getLong("APP_FIRST_INSTALL", 0);
            long current = System.currentTimeMillis();

            // 第一次安装
            if (firstInstallTime == 0) {
                firstInstallTime = current;
                long elapsedRealtime = SystemClock.elapsedRealtime();

                // Setting sp_lrbt here makes the recordSession call below add about zero.
                sp.putLong("APP_FIRST_INSTALL", current)
                  .putLong(firstInstallKey, current)
                  .putLong("sp_lrbt", elapsedRealtime);

                AnalyticsLogger.track("asusernew", "version", version + "");
            } else {
                // Uses a per-version key, for example APP_FIRST_INSTALL_42 for version 42; if it
                // is missing, this version has not run yet.
                updateTime = sp.getLong(firstInstallKey, 0);
                // 第一次升级
                if (updateTime == 0) {
                    updateTime = current;
                    sp.putLong(firstInstallKey, current);

                    AnalyticsLogger.track("asuserupdate", "version", version + "");
                } else {
                    AnalyticsLogger.track("asuserold", "version", version + "");
                }
            }

            // 记录本次使用
            recordSession();
            // This is set only after all steps finish, so an exception leaves init able to run
            // again.
            initialized = true;
        }
    }

    /**
     * 记录的使用时间
     */
    public static void recordSession() {
        long currentTime = System.currentTimeMillis();
        SharedPrefsManager.SpProxy sp = SharedPrefsManager.INSTANCE.castSp("PrefCommon");

        long elapsedRealtime = SystemClock.elapsedRealtime();
        long lsrt = sp.getLong("sp_lsrt_dkekkf", -1);
        long lcsrt = sp.getLong("sp_lcsrt_dfasdf", -1);
        // Resets the baseline when none exists or when elapsed realtime is lower than the stored
        // value, since that clock restarts at boot.
        if (lsrt == -1L || elapsedRealtime < lsrt) {
            sp.putLong("sp_lsrt_dkekkf", elapsedRealtime);
            sp.putLong("sp_lcsrt_dfasdf", currentTime);
        }

        // 累加距上次记录以来的开机时长
        long tmp = sp.getLong("sp_srt", 0);
        long lrbt = sp.getLong("sp_lrbt", 0);

        // For example, lrbt 5000 and now 8000 add 3000 ms; after a reboot, now 1000 gives a
        // negative diff, which is clamped to 0.
        long diff = elapsedRealtime - lrbt;
        long sessionTime = diff < 0 ? 0 : diff;
        sp.putLong("sp_srt", tmp + sessionTime);
        sp.putLong("sp_lrbt", elapsedRealtime);
    }
}
