/*
 * Builds a FileTracer for the current process and stores it in the shared ref, reading block count
 * and keep period from preferences. A missing directory returns early, and every Throwable is
 * swallowed, so on any failure the ref is left untouched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class FileTracerInitTask implements TaskBase.Task<Object> {
    public final TracerHolder.Ref tracer;

    public FileTracerInitTask(TracerHolder.Ref ref) {
        this.tracer = ref;
    }

    @Override
    public final void run() {
        try {
            File dir = FileTracer.getDir();
            if (dir == null) {
                return;
            }
            int blockCount = ConfigStore.getConfig().prefs.getInt("debug.file.blockcount", 24);
            // The default keep period, 604800000 ms, is seven days.
            long keepPeriod = ConfigStore.getConfig().prefs.getLong("debug.file.keepperiod", 604800000L);
            Context context = AppContextHolder.appContext;
            String processName = ProcessNameUtil.getProcessName(context);
            if (processName != null) {
                // Lowercasing and swapping ':' for '.' turns a name like "pkg:worker" into
                // "pkg.worker". That gives the prefix "file.tracer.pkg.worker" and the suffix
                // ".pkg.worker.log". A null or empty name becomes "main".
                processName = processName.toLowerCase().replace(':', '.');
            }
            if (TextUtils.isEmpty(processName)) {
                processName = "main";
            }
            String prefix = "file.tracer." + processName;
            String suffix = "." + processName + ".log";
            LogConfig config = new LogConfig(dir, blockCount, prefix, suffix, keepPeriod);
            tracer.fileTracer = new FileTracer(config);
        } catch (Throwable ignored) {
        }
    }
}
