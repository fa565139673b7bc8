/*
 * Holds two untyped slots whose meaning depends on kind. Kind 6 is a plain pair, and the int
 * constructor's other kinds get an atomic reference with a map store. Kind 2 from acquireLock
 * holds a file channel and its lock, and kind 7 holds billing log context plus a sender.
 * Pair-style equality, hashing and text apply only to kind 6; other kinds use Object's behaviour.
 * Callers must use only the methods that match the kind, since each one casts first and second to
 * that kind's types.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.concurrent.atomic.AtomicReference;

public final class ObfuscatedIds implements BillingConstants {
    public final int kind;

    public Object first;

    public Object second;

    public ObfuscatedIds(int i) {
        this.kind = i;
        // Kind 6 leaves both slots null; every other kind starts with an empty AtomicReference and
        // ArrayMapStore.
        switch (i) {
            case 6:
                return;
            default:
                this.first = new AtomicReference();
                this.second = new ArrayMapStore();
                return;
        }
    }

    /**
     * The layout argument is not stored; only the view and obj fill the slots.
     */
    public ObfuscatedIds(ConstraintLayout constraintLayout, View view, Object obj, int i) {
        this.kind = i;
        this.first = view;
        this.second = obj;
    }

    public ObfuscatedIds(Context context, zzgu zzgu) {
        this.kind = 7;
        BillingLogSender sender = new BillingLogSender();
        try {
            ScannerState.initialize(context);
            sender.transport = ScannerState.getInstance().newFactory(LogDestination.DEFAULT).getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new OcrResultConverter());
        } catch (Throwable th) {
            // A failure to set up the transport marks the sender disabled instead of failing
            // construction.
            sender.disabled = true;
        }
        this.second = sender;
        this.first = zzgu;
    }

    public static ObfuscatedIds acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            // Blocks until this process holds an exclusive lock on the lock file in the app's
            // files directory.
            lock = channel.lock();
            return new ObfuscatedIds(channel, lock, 2);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // On failure it releases whatever was acquired, ignores errors while closing, and
            // returns null, so callers must check for null.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        switch (this.kind) {
            case 6:
                if (o instanceof ValuePair) {
                    ValuePair other = (ValuePair) o;
                    // Fields are compared null-aware: two nulls match, otherwise equals decides.
                    if (other.first == this.first || (other.first != null && other.first.equals(this.first))) {
                        if (other.second == this.second || (other.second != null && other.second.equals(this.second))) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            default:
                return super.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 6:
                // A null field hashes to 0, so for example hashes 5 and 3 combine as 5 ^ 3 = 6.
                return (this.first == null ? 0 : this.first.hashCode()) ^ (this.second != null ? this.second.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                return "Pair{" + this.first + " " + this.second + "}";
            default:
                return super.toString();
        }
    }

    public final void logEvent(zzge event) {
        // A null event is dropped without logging anything.
        if (event == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.first);
            builder.zzm(event);
            ((BillingLogSender) this.second).send((zzhe) builder.zzf());
        } catch (Throwable th) {
            // Any failure while building or sending is logged under BillingLogger rather than
            // thrown to the caller.
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    public final void release2() {
        // The lock is released before its channel is closed; an IOException from release skips the
        // close.
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
        }
    }

    public final void logRecord(zzga record) {
        // As in logEvent, a null record is dropped, and failures are logged instead of thrown.
        if (record == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.first);
            builder.zzl(record);
            ((BillingLogSender) this.second).send((zzhe) builder.zzf());
        } catch (Throwable th) {
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    public ObfuscatedIds(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
