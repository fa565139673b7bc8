/*
 * Single object that casts its target field to whatever each interface method needs: a
 * package-name provider, a Google API connection callback, an analytics event forwarder, a config
 * supplier, and a file cache in lottie_network_cache under the app cache directory. File names
 * come from cacheFileName, and writeTempCacheFile and findCachedFile both resolve files through
 * getCacheDir. Each method works only when target has the type that method casts to, otherwise it
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.airbnb.lottie.network.FileExtension;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ue15;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.measurement.internal.zziv;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetworkCache implements Provider, zabz, AnalyticsListener, ResultSupplier {
    public Object target;

    public NetworkCache(Object obj) {
        this.target = obj;
    }

    /**
     * Builds lottie_cache_ plus name plus suffix, where name is the key with runs of non-word
     * characters removed; e.g. key "a/b.json" gives name "abjson".
     */
    public static String cacheFileName(String key, FileExtension fileExtension, boolean isTemp) {
        String suffix;
        if (isTemp) {
            suffix = fileExtension.tempExtension();
        } else {
            suffix = fileExtension.extension;
        }
        String name = key.replaceAll("\\W+", "");
        // Names longer than 242 minus the suffix length are replaced by the 32-character MD5 hex
        // digest of the stripped name, or truncated to that limit when MD5 is unavailable.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                name = name.substring(0, maxLength);
            }
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(name.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // %02x keeps leading zeros and prints negative bytes unsigned, e.g. -1 as ff.
                    sb.append(String.format("%02x", Byte.valueOf(b)));
                }
                name = sb.toString();
            }
        }
        return ToastUtils.concatThreeBuilder("lottie_cache_", name, suffix);
    }

    @Override
    public Object get() {
        // A null package name is turned into a NullPointerException instead of being returned.
        String packageName = ((Context) ((Provider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the given result on the target client and calls ue15.ด while holding the client's
     * lock; zab does the same with RESULT_SUCCESS.
     */
    @Override // com.google.android.gms.common.api.internal.zabz
    public void zaa(ConnectionResult connectionResult) {
        ue15 client = (ue15) this.target;
        client.อธ.lock();
        try {
            client.ยฯ = connectionResult;
            ue15.ด(client);
        } finally {
            client.อธ.unlock();
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public void zab(Bundle bundle) {
        ue15 client = (ue15) this.target;
        client.อธ.lock();
        try {
            client.ยฯ = ConnectionResult.RESULT_SUCCESS;
            ue15.ด(client);
        } finally {
            client.อธ.unlock();
        }
    }

    /**
     * Alternates on หธ: the first call sets it and reports the cause through ส; the next clears
     * it, forwards the cause to พ and nulls ยฯ and ภถ. The finally releases the lock in both
     * branches.
     */
    @Override // com.google.android.gms.common.api.internal.zabz
    public void zac(int cause, boolean closed) {
        ue15 client = (ue15) this.target;
        client.อธ.lock();
        try {
            if (!client.หธ) {
                client.หธ = true;
                client.ส.onConnectionSuspended(cause);
                return;
            }
            client.หธ = false;
            client.พ.zac(cause, closed);
            client.ยฯ = null;
            client.ภถ = null;
        } finally {
            client.อธ.unlock();
        }
    }

    @Override
    public Object get2() {
        Context context = ((ModuleHolder) ((ResultSupplier) this.target)).module.context;
        if (context != null) {
            return new ConfigHolder3(context);
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Copies the stream in 1 KB chunks into a temp-suffixed file, overwriting any existing one;
     * the finally blocks close the output and then the input, the input even if opening the output
     * fails.
     */
    public File writeTempCacheFile(String key, InputStream inputStream, FileExtension fileExtension) throws IOException {
        File file = new File(getCacheDir(), cacheFileName(key, fileExtension, true));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    @Override
    public void onEvent(String source, String eventName, Bundle params) {
        // A non-empty source goes through zza with the source appended; a null or empty source
        // uses zzb without it.
        if (!TextUtils.isEmpty(source)) {
            ((zziv) this.target).zza("auto", eventName, params, source);
        } else {
            ((zziv) this.target).zzb("auto", eventName, params);
        }
    }

    /**
     * Checks non-temp names in the order JSON, ZIP, GZIP and returns the first existing file, or
     * null if none exists.
     */
    public File findCachedFile(String key) throws FileNotFoundException {
        File file = new File(getCacheDir(), cacheFileName(key, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getCacheDir(), cacheFileName(key, FileExtension.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(getCacheDir(), cacheFileName(key, FileExtension.GZIP, false));
        if (!file3.exists()) {
            return null;
        }
        return file3;
    }

    /**
     * Runs on every lookup: a plain file named lottie_network_cache is deleted so the directory
     * can be created in its place.
     */
    public File getCacheDir() {
        PurchaseRestoreCallback cacheOwner = (PurchaseRestoreCallback) this.target;
        File file = new File(((Context) cacheOwner.context).getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public NetworkCache() {
    }
}
