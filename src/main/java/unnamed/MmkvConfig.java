/*
 * Supplies settings for MMKV: two recover strategies, an enabled flag, and a receiver for log
 * messages with their source location.
 */
package unnamed;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface MmkvConfig {
    MMKVRecoverStrategic getErrorStrategy();

    MMKVRecoverStrategic getRecoverStrategy();

    boolean isEnabled();

    void logMessage(MMKVLogLevel level, String file, int line, String function, String message);
}
