/*
 * Runnable that picks one of four unrelated jobs by caseId. Each job reads its inputs from the
 * three untyped operands, whose types depend on the case. The jobs are loading a bitmap and
 * handing it on, releasing a camera capture session, handling an intent for an
 * EnhancedIntentService, and chaining a callable's Task to a completion source. Callers must pass
 * operands that match the chosen case: each branch casts them without checks, and a mismatch
 * throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CaptureSession;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class LoadBitmapTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 pick those cases, and any other value picks the
     * callable case.
     */
    public final int caseId;
    public final Object op1;
    public final Object op2;
    public final Object op3;

    public LoadBitmapTask(int i, Object obj, Object obj2, Object obj3) {
        this.caseId = i;
        this.op1 = obj;
        this.op2 = obj2;
        this.op3 = obj3;
    }

    @Override
    public final void run() {
        Object third = this.op3;
        Object second = this.op2;
        Object first = this.op1;
        switch (this.caseId) {
            case 0: {
                BitmapLoader loader = (BitmapLoader) first;
                Intrinsics.checkNotNullParameter(loader, "this$0");
                String key = (String) second;
                Intrinsics.checkNotNullParameter(key, "$key");
                // A null bitmap skips both the listener callback and the work-handler message.
                Bitmap bitmap = BitmapLoader.loadBitmap(key);
                if (bitmap != null) {
                    // The listener is notified on the main handler first; the bitmap and its key
                    // then go to the work handler as a message whose what is 1.
                    loader.mainHandler.post(new CallbackRunnable((BitmapLoader.LoadListener) third, bitmap, 1));
                    Handler handler = loader.workHandler;
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = new BitmapLoader.BitmapEntry(bitmap, key);
                    handler.sendMessage(message);
                }
                return;
            }
            case 1: {
                Camera2CameraImpl impl = (Camera2CameraImpl) first;
                HashSet set = impl.ถย;
                CaptureSession session = (CaptureSession) second;
                // The session is removed from the camera's set before its release future is
                // requested, and the third operand runs when that future completes, on the
                // executor from ExecutorProvider.
                set.remove(session);
                ReleaseFuture future = impl.รฑ(session);
                CallingThreadExecutor executor = ExecutorProvider.get();
                future.addListener((Runnable) third, executor);
                return;
            }
            case 2: {
                Intent intent = (Intent) second;
                TaskCompletionSource source = (TaskCompletionSource) third;
                int i = EnhancedIntentService.ภถ;
                EnhancedIntentService service = (EnhancedIntentService) first;
                service.getClass();
                // The finally block completes the source with null even if handling the intent
                // throws, so anyone waiting is released while the exception still propagates.
                try {
                    service.ษ(intent);
                } finally {
                    source.setResult(null);
                }
                return;
            }
            default: {
                Callable callable = (Callable) first;
                Executor executor = (Executor) second;
                TaskCompletionSource source = (TaskCompletionSource) third;
                // The callable must return a Task; its continuation forwards to the source on the
                // given executor, and an exception thrown by call fails the source instead.
                try {
                    ((Task) callable.call()).continueWith(executor, new SourceContinuation(source, 10));
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
        }
    }
}
