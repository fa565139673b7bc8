/*
 * Deletes one cached file as a Callable, returning whether the deletion succeeded.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileDeleteTask implements Callable {
   public final CacheCleaner cleaner;

    @Override
    public final Object call() throws Exception {
        boolean result = false;
        try {
            Wrapper filenameAndCacheDir = this.cleaner.fileEntry;
            CacheDirectory cacheDirectory = (CacheDirectory) filenameAndCacheDir.second;

            // The file path is the cache directory from the entry's second element joined with the
            // file name from its first.
            File file = new File(cacheDirectory.directory, (String) filenameAndCacheDir.first);

            result = file.delete();
        } catch (Exception ignored) {
        }
        // Any exception, including a missing entry or directory, leaves result false. The task
        // reports failure instead of throwing.
        return result;
    }

   public FileDeleteTask(CacheCleaner cacheCleaner) {
      this.cleaner = cacheCleaner;
   }
}
