/*
 * Keeps decoded bitmaps in one shared LRU memory cache and loads missing ones either on the
 * caller's thread through get or on a thread pool through load. Decoded bitmaps enter the cache
 * only through postPut, which sends a message to a dedicated HandlerThread, so handleMessage does
 * every insertion on that one thread. Callbacks from load run on the main looper through
 * NotifyTask. Bitmaps removed from the cache are held weakly in recycledBitmaps until clear sets
 * released and recycles them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;

import com.obmeren.pdf.function.PdfOperationHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A cache for bitmaps, storing decoded bitmaps in memory for fast access.
 * Provides both synchronous and asynchronous loading of bitmaps.
 */
public final class BitmapCache implements Handler.Callback {

    /**
     * Singleton Holder Pattern.
     */
    public static final class Holder {
        public static final BitmapCache INSTANCE = new BitmapCache();
    }

    public static final BitmapCache INSTANCE = Holder.INSTANCE;

    /**
     * Checked by NotifyTask, LoadBitmapTask and handleMessage; once true, pending loads, inserts
     * and notifications are all skipped.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Selects what entryRemoved does: false queues removed bitmaps, true recycles them at once;
     * clear sets it and each insert in handleMessage resets it.
     */
    public boolean released;

    public final HandlerThread thread;
    public final Handler workerHandler;
    public final LruCache<String, Bitmap> memoryCache;
    public final ArrayList<WeakReference<Bitmap>> recycledBitmaps = new ArrayList();
    public final ThreadPoolExecutor executor;
    public final Handler mainHandler;

    private final class NotifyTask implements Runnable {

        private final BitmapCallback callback;
        private final Bitmap bitmap;

        NotifyTask(BitmapCallback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // Posting and running are separated in time, so clear may have recycled the bitmap in
            // between; a recycled bitmap is not handed to the callback.
            if (!closed.get() && bitmap != null && !bitmap.isRecycled()) {
                callback.onBitmapLoaded(bitmap);
            }
        }
    }

    private final class LoadBitmapTask implements Runnable {
        private final String key;
        private final BitmapCallback callback;

        LoadBitmapTask(String key, BitmapCallback callback) {
            this.key = key;
            this.callback = callback;
        }

        @Override
        public void run() {
            // A task queued before closed was set exits here without decoding.
            if (closed.get()) {
                return;
            }
            // On a null result nothing is posted, so the callback is not invoked at all for a key
            // that fails to decode.
            Bitmap bitmap = decodeBitmap(key);
            if (bitmap != null) {
                // 异步更新缓存
                postPut(key, bitmap);
                // 通知主线程
                mainHandler.post(new NotifyTask(callback, bitmap));
            }
        }
    }

    /**
     * Message payload carrying a freshly decoded bitmap to the worker thread; key must be non-null
     * because equals and hashCode dereference it.
     */
    public static final class BitmapData {
        public final String key;
        public final Bitmap bitmap;

        public BitmapData(Bitmap bitmap, String key) {
            this.key = key;
            this.bitmap = bitmap;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BitmapData)) return false;

            BitmapData that = (BitmapData) o;

            if (!key.equals(that.key)) return false;
            return Objects.equals(bitmap, that.bitmap);
        }

        @Override
        public int hashCode() {
            int result = key.hashCode();
            result = 31 * result + bitmap.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "BitmapData(key=" + key +
                    ", bitmap=" + bitmap +
                    ")";
        }
    }

    /**
     * Default implementation of ThreadFactory for creating threads to execute tasks in a ThreadPoolExecutor.
     * This implementation simply wraps the runnable in a new Thread.
     */
    public static final class DefaultThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r);
        }
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public BitmapCache() {
        // 使用HandlerThread处理异步操作
        thread = new HandlerThread("bitmapLruCache");

        // 计算可用内存
        long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
        // 设置缓存大小为可用内存的1/8
        int cacheSize = (int) (maxMemory / 8);

        // 创建自定义的LruCache
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                // While the cache is live, removed bitmaps are only queued, since a caller may
                // still be drawing one it got from get or load; they are recycled later by clear.
                // The queue holds them weakly, so one no caller holds any more is freed meanwhile.
                if (!released) {
                    recycledBitmaps.add(new WeakReference<>(oldValue));
                } else if (oldValue != null) {
                    oldValue.recycle();
                }
            }

            // Sizes are in KiB to match the budget: with a 256 MiB heap the budget is 262144 / 8 =
            // 32768 KiB, and a 1080x1920 ARGB_8888 bitmap (8294400 bytes) counts as 8100, so four
            // of them fit.
            @Override
            public int sizeOf(String key, Bitmap value) {
                return value != null ? value.getByteCount() / 1024 : super.sizeOf(key, null);
            }
        };

        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        thread.start();
        // Passing this as callback routes every message sent through workerHandler to
        // handleMessage on the HandlerThread.
        workerHandler = new Handler(thread.getLooper(), this);

        // 创建线程池
        executor = new ThreadPoolExecutor(
                10,  // 核心线程数
                33,   // 最大线程数
                30L, TimeUnit.SECONDS, // 线程存活时间
                new LinkedBlockingDeque<Runnable>(),
                new DefaultThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy()
        );

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Resolves the key to either a Uri or a String path, reads its bytes with ByteFetcher and
     * decodes them on the calling thread; any exception, including an unset app context, ends in
     * null.
     */
    public static Bitmap decodeBitmap(String key) {
        try {
            Context context = AppContextHolder.appContext;
            Objects.requireNonNull(context);
            Comparable media_path = PdfOperationHelper.getMediaStoreUri(context, key);
            if (media_path == null) return null;
            byte[] imageData;
            if (media_path instanceof android.net.Uri) {
                ByteFetcher dataFetcher = new ByteFetcher(context, (Uri) media_path);
                imageData = dataFetcher.bytes;
            } else {
                imageData = new ByteFetcher((String) media_path).bytes;
            }
            if (imageData != null) {
                // 解码失败时静默返回null
                try {
                    // decodeByteArray also returns null for bytes it cannot decode, which callers
                    // treat like a missing image.
                    return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what == 1 (sent by postPut) is handled; every message is reported as handled.
        if (msg.what == 1) {
            Object o = msg.obj;
            BitmapData data = o instanceof BitmapData ? (BitmapData) o : null;

            if (data != null && !closed.get()) {
                // only put the bitmap if the key is not cached yet
                if (memoryCache.get(data.key) == null) {
                    // Cleared before the put so that any eviction the put triggers is queued
                    // rather than recycled.
                    released = false;
                    memoryCache.put(data.key, data.bitmap);
                    memoryCache.get(data.key);
                }
            }
        }
        return true;
    }

    private void postPut(String key, Bitmap bitmap) {
        // Message.obtain reuses a pooled Message instead of allocating one per put.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = new BitmapData(bitmap, key);
        workerHandler.sendMessage(message);
    }

    public Bitmap get(String key) {
        // 检查内存缓存
        Bitmap bitmap = memoryCache.get(key);
        // A recycled entry is treated as a miss, so the key is decoded again.
        bitmap = bitmap != null && !bitmap.isRecycled() ? bitmap : null;
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }

        // 同步从磁盘加载
        Bitmap diskBitmap = decodeBitmap(key);
        if (diskBitmap != null) {
            // 异步更新缓存
            postPut(key, diskBitmap);
            return diskBitmap;
        }

        return null;
    }

    public void load(String key, BitmapCallback callback) {
        // 检查内存缓存
        Bitmap bitmap = memoryCache.get(key);
        bitmap = bitmap != null && !bitmap.isRecycled() ? bitmap : null;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Even a cache hit is delivered through the main handler, so the callback never runs
            // inside load itself.
            mainHandler.post(new NotifyTask(callback, bitmap));
            return;
        }

        // 异步从磁盘加载
        executor.execute(new LoadBitmapTask(key, callback));
    }

    /**
     * Recycles every bitmap queued by earlier removals and not freed yet, then evicts the rest,
     * which are recycled at once because released is already set.
     */
    public void clear() {
        // Set first so that evictAll below recycles each evicted bitmap instead of queuing it.
        released = true;
        for (WeakReference<Bitmap> queued : recycledBitmaps) {
            Bitmap bitmap = queued.get();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        recycledBitmaps.clear();
        memoryCache.evictAll();
        // Drops puts still waiting on the worker, so bitmaps decoded before clear do not refill
        // the cache or reset released.
        workerHandler.removeCallbacksAndMessages(null);
    }

}
