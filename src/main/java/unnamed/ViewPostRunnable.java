/*
 * A single Runnable that performs one of seventeen deferred actions on its target, selected by
 * kind. The actions include relayout, calls into camera capture sessions, terminating a deferrable
 * surface, resetting capture state, closing an image writer or stream, quitting a handler thread,
 * persisting a topic operation queue, stopping a preview stream and collapsing a toolbar action
 * view. The target is cast to the type the kind expects, so a mismatched pair fails with
 * ClassCastException when run, not when built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.HandlerThread;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.ue2a$1;
import androidx.camera.core.impl.DeferrableSurface;

import com.applovin.exoplayer2.m.a.i;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.search.SearchView;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.widget.OCRLanguageView;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ViewPostRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewPostRunnable(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override 
    public final void run() {
        androidx.appcompat.view.menu.ue25 menuItem;
        switch (this.kind) {
            case 0:
                int unused = BottomAppBar.ภส;
                ((View) this.target).requestLayout();
                return;
            case 1:
                ((DeferredAction) this.target).perform();
                return;
            case 2:
                ((Camera2CameraImpl.ue29) (androidx.camera.core.impl.ue30.ue21) this.target).ต();
                return;
            case 3:
                float scale = CaptureFragment.DEFAULT_SCALE;
                CaptureFragment fragment = (CaptureFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Case 3 clears the hint and resets isTakingPicture, then schedules message 101
                // for 15000 ms (15 s) later.
                fragment.showHint(null, false);
                fragment.isTakingPicture = false;
                fragment.sendMessageDelayed(101, 15000L);
                return;
            case 4:
                ue2a$1 stateCallback = (ue2a$1) this.target;
                // Both sets are copied under the shared lock, and the sessions are called only
                // after the lock is released. The LinkedHashSet drops a session found in both
                // sets, so each session is called once, with the first set's order first.
                LinkedHashSet set = new LinkedHashSet<>();
                synchronized (stateCallback.this$0.ม) {
                    LinkedHashSet set1 = stateCallback.this$0.ะ;
                    set.addAll(new LinkedHashSet<>(set1));
                    LinkedHashSet set2 = stateCallback.this$0.ษ;
                    set.addAll(new LinkedHashSet<>(set2));
                }
                for (androidx.camera.camera2.internal.ue22 session : (LinkedHashSet<androidx.camera.camera2.internal.ue22>) set) {
                    session.ม().ห(session);
                }
                return;
            case 5:
                QueuedTask.execute((QueuedTask) this.target);
                return;
            case 6:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                try {
                    // Termination is reported only after get() on this field returns normally; the
                    // static counter is then decremented and passed on along with the current
                    // value of the other static counter.
                    deferrableSurface.ะ.get();
                    deferrableSurface.ะ(DeferrableSurface.ล.decrementAndGet(), DeferrableSurface.พ.get(), "Surface terminated");
                    return;
                } catch (Exception e2) {
                    deferrableSurface.toString();
                    // On any failure, the closed flag and use count are read under the surface's
                    // lock and reported in an IllegalArgumentException that wraps the cause.
                    synchronized (deferrableSurface.ต) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.ษ), Integer.valueOf(deferrableSurface.ม)), e2);
                    }
                }
            case 7:
                ImageWriterHolder writerHolder = (ImageWriterHolder) this.target;
                // Below API 26, case 7 does nothing, and the writer is not marked closed.
                if (Build.VERSION.SDK_INT < 26) {
                    return;
                }
                synchronized (writerHolder.lock) {
                    if (!writerHolder.closed) {
                        writerHolder.closed = true;
                        // Closing is marked once under the lock, and the writer itself is closed
                        // here only when no images are pending. A later run after closed is set
                        // does nothing.
                        if (writerHolder.pendingImages == 0 && writerHolder.imageWriter != null) {
                            writerHolder.imageWriter.close();
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 8:
                PathUtils2.closeQuietly((InputStream) this.target);
                return;
            case 9:
                OCRLanguageView.refreshLayout((OCRLanguageView) this.target);
                return;
            case 10:
                ((HandlerThread) this.target).quitSafely();
                return;
            case 11:
                ((SearchView) this.target).ร();
                return;
            case 12:
                TopicOperationQueue topicOperationQueue = (TopicOperationQueue) this.target;
                // Case 12 writes each operation followed by the delimiter, so operations a and b
                // with delimiter "," store "a,b,", and an empty queue stores an empty string.
                // commit writes synchronously while the lock is held.
                synchronized (topicOperationQueue.operations) {
                    SharedPreferences.Editor edit = topicOperationQueue.preferences.edit();
                    String str = topicOperationQueue.queueKey;
                    StringBuilder sb = new StringBuilder();
                    Iterator it = topicOperationQueue.operations.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        sb.append(str2);
                        sb.append(topicOperationQueue.delimiter);
                    }
                    edit.putString(str, sb.toString()).commit();
                }
                return;
            case 13:
                androidx.camera.view.ue30 viewImpl = (androidx.camera.view.ue30) this.target;
                androidx.camera.view.ue14.ue15 listener = viewImpl.ฬ;
                if (listener != null) {
                    DispatchingCallback2 callback = (DispatchingCallback2) listener;
                    callback.stopPreviewStream();
                    // Clearing the listener after stopping makes a repeated run a no-op.
                    viewImpl.ฬ = null;
                    return;
                }
                return;
            case 14:
                // Case 14 collapses the expanded action view only when both the presenter and its
                // item exist; otherwise nothing happens.
                Toolbar.ue2c presenter = ((Toolbar) this.target).ฒน;
                if (presenter == null) {
                    menuItem = null;
                } else {
                    menuItem = presenter.ร;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            case 15:
                ((androidx.camera.core.ue23ue21) this.target).วว();
                return;
            default:
                i.ต((i) this.target);
                return;
        }
    }

    /**
     * The string is ignored, and kind is fixed at 6, the surface-termination case.
     */
    public ViewPostRunnable(String s, DeferrableSurface surface) {
        this.kind = 6;
        this.target = surface;
    }
}
