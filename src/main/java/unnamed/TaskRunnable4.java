/*
 * Packs four Runnable bodies into one class, where caseId chooses how run uses up to three
 * captured objects. The cases hand a wrapped task to an executor, load EmojiCompat metadata,
 * shorten a history path for a TextView, or pass the three objects to a static method of g.a. Each
 * case does its own casts, so the objects must match the case they are paired with.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.applovin.exoplayer2.b.g;
import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.v;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable4 implements Runnable {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable4(int i, Object obj, Object obj2, Object obj3) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                ScheduledExecutor scheduledExecutor = (ScheduledExecutor) this.first;
                // getClass() here only forces a NullPointerException if first is null, before
                // anything is scheduled.
                scheduledExecutor.getClass();
                ScheduledResolvableFuture.Completer completer = (ScheduledResolvableFuture.Completer) this.third;
                // The task and its completer are wrapped together and run on
                // scheduledExecutor.executor rather than on the calling thread.
                scheduledExecutor.executor.execute(new SignUpdateRunnable((Runnable) this.second, completer, 5));
                return;
            case 1:
                EmojiCompatInitializer.ue21 loader = (EmojiCompatInitializer.ue21) this.first;
                androidx.emoji2.text.ue14.ue2a loaderCallback = (androidx.emoji2.text.ue14.ue2a) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                loader.getClass();
                try {
                    androidx.emoji2.text.ue14.ue29 config = androidx.emoji2.text.ue15.ต(loader.ต);
                    // A null config is turned into a RuntimeException, which the catch below
                    // delivers to loaderCallback.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.ue1e.ue21 metadataLoader = (androidx.emoji2.text.ue1e.ue21) config.ต;
                    // The executor is stored while holding the metadata loader's lock object, so
                    // threads that read that field under the same lock see it.
                    synchronized (metadataLoader.ด) {
                        metadataLoader.ฬ = threadPoolExecutor;
                    }

                    config.ต.ต(new androidx.emoji2.text.ue30(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    loaderCallback.ต(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 2:
                HistoryListAdapter.FileItemHolder fileItemHolder = (HistoryListAdapter.FileItemHolder) this.first;
                Intrinsics.checkNotNullParameter(fileItemHolder, "this$0");
                HistoryListAdapter historyListAdapter = (HistoryListAdapter) this.second;
                Intrinsics.checkNotNullParameter(historyListAdapter, "this$1");
                FileSysEntry fileSysEntry = (FileSysEntry) this.third;
                Intrinsics.checkNotNullParameter(fileSysEntry, "$fileSys");
                TextView textView = fileItemHolder.timeView;
                // Ellipsis is cleared so the TextView does not trim the already shortened path
                // again. The width is read when run executes and is 0 if the view has not been
                // laid out yet.
                textView.setEllipsize(null);
                textView.setText(HistoryListAdapter.shortenPath(historyListAdapter, fileSysEntry, textView.getWidth()));
                return;
            default:
                v vVar = (v) this.second;
                h hVar = (h) this.third;
                g.a.ด((g.a) this.first, vVar, hVar);
                return;
        }
    }
}
