/*
 * Combines an in-process lock with an optional file lock. Instances built with the same name share
 * one ReentrantLock through the static map. lock(true) then also takes an exclusive lock on
 * "<name>.lck" in the given directory, and unlock() closes that channel before releasing the
 * thread lock. If the file lock cannot be obtained, only the thread lock is held.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CrossProcessLock {
    public final File lockFile;

    public final boolean fileLockEnabled;

    public final Lock threadLock;

    public FileChannel channel;

    /**
     * Keyed by lock name and guarded by synchronizing on the map itself, so concurrent
     * constructors with the same name get the same ReentrantLock.
     */
    public static final HashMap LOCKS = new HashMap();

    public CrossProcessLock(File lockDir, String lockName, boolean enableLock) {
        this.fileLockEnabled = enableLock;
        // A null directory leaves lockFile null, so a later lock(true) hits the IOException path
        // and holds only the thread lock.
        this.lockFile = lockDir != null ? new File(lockDir, lockName.concat(".lck")) : null;

        HashMap locks = LOCKS;
        synchronized(locks) {
            Object existing = locks.get(lockName);
            if (existing == null) {
                existing = new ReentrantLock();
                locks.put(lockName, existing);
            }
            this.threadLock = (Lock)existing;
        }
    }

    /**
     * The thread lock is taken first, so threads of this process queue on the ReentrantLock rather
     * than all blocking on the file.
     */
    public final void lock(boolean waitForLock) {
        this.threadLock.lock();
        if (waitForLock) {
            File file = this.lockFile;
            try {
                if (file == null) {
                    throw new IOException("No lock directory was provided.");
                }

                File lockDir = file.getParentFile();
                if (lockDir != null) {
                    lockDir.mkdirs();
                }

                FileChannel lockChannel = new FileOutputStream(file).getChannel();
                // FileChannel.lock blocks until no other process holds a lock on this file.
                lockChannel.lock();
                this.channel = lockChannel;
            } catch (IOException e) {
                // Failures are swallowed: the caller still returns holding the thread lock, with
                // no file lock.
                this.channel = null;
            }
        }
    }

    public final void unlock() {
        try {
            FileChannel lockChannel = this.channel;
            if (lockChannel != null) {
                // Closing the channel releases the file lock.
                lockChannel.close();
            }
        } catch (IOException e) {
        }

        // This runs after the channel is closed, so the next thread in this process cannot reach
        // the file lock while this one still holds it.
        this.threadLock.unlock();
    }
}
