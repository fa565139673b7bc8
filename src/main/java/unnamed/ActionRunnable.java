/*
 * Runnable that does one of three jobs depending on kind. Kind 0 applies a typeface and style to a
 * TextView. Kind 1 stores the result of one finished input future into a CombinedListFuture and
 * completes that future once the last input has finished. Any other kind posts a notification
 * through a SystemForegroundService's notification manager. The same four fields are read
 * differently for each kind, so the constructor used must match the casts in run.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import android.app.Notification;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

// Runs one of several small tasks, chosen by kind.
public final class ActionRunnable implements Runnable {
    public final Object payload;
    public final int kind;
    public final int index;
    public final Object target;

    public ActionRunnable(TextView view, Typeface typeface,
                          int style) {
        this.kind = 0;
        this.target = view;
        this.payload = typeface;
        this.index = style;
    }

    /**
     * Here position becomes kind. CombinedListFuture passes 1, with the input's slot as index,
     * itself as value and the input future as token.
     */
    public ActionRunnable(int index, int position, Object value,
                          Object token) {
        this.kind = position;
        this.payload = value;
        this.index = index;
        this.target = token;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TextView view = (TextView) this.target;
                Typeface typeface = (Typeface) this.payload;
                int style = this.index;
                view.setTypeface((Typeface) typeface, style);
                return;
            case 1:
                int index = this.index;
                ListenableFuture future = (ListenableFuture) this.target;
                CombinedListFuture combinedListFuture = (CombinedListFuture) (this.payload);
                AtomicInteger remaining = combinedListFuture.remaining;
                ArrayList values = combinedListFuture.values;
                boolean isDone = combinedListFuture.isDone();
                boolean allMustSucceed = combinedListFuture.allMustSucceed;
                // The work is skipped if the combined future has already completed or its values
                // list is gone. That case is only expected when allMustSucceed, because only then
                // can a failure finish it early.
                if (!isDone && values != null) {
                    try {
                        Checks.check("Tried to set value from future which is not done", future.isDone());
                        // values was pre-filled with nulls, so setting this slot keeps results in
                        // input order.
                        values.set(index, Futures.getDone(future));
                    } catch (CancellationException e) {
                        // Without allMustSucceed, an input that was cancelled or failed with a
                        // RuntimeException or ExecutionException just leaves its slot null. An
                        // Error always fails the combined future.
                        if (allMustSucceed) {
                            combinedListFuture.cancel(false);
                        }
                    } catch (Error e) {
                        combinedListFuture.callback.setException(e);
                    } catch (RuntimeException e) {
                        if (allMustSucceed) {
                            combinedListFuture.callback.setException(e);
                        }
                    } catch (ExecutionException e) {
                        if (allMustSucceed) {
                            combinedListFuture.callback.setException(e.getCause());
                        }
                    } finally {
                        // This future counts as finished whatever its outcome.
                        int decrementAndGet = remaining.decrementAndGet();
                        Checks.check("Less than 0 remaining futures", decrementAndGet >= 0);
                        if (decrementAndGet == 0) {
                            ArrayList copy = combinedListFuture.values;
                            if (copy != null) {
                                combinedListFuture.callback.set(new ArrayList<>(copy));
                            } else {
                                // With no values to publish, the combined future must already be
                                // done.
                                Checks.check(null, combinedListFuture.isDone());
                            }
                        }
                    }
                    return;
                } else {
                    Checks.check("Future was done before all dependencies completed", allMustSucceed);
                    return;
                }

            default:
                SystemForegroundService service = (SystemForegroundService) this.payload;
                // index doubles as the notification id, and target is the Notification.
                service.mNotificationManager.notify(this.index, (Notification) this.target);
        }

    }
}
