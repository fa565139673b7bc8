/*
 * Hands a CallbackToFutureAdapter completer to a CombinedListFuture by storing it in that future's
 * callback field.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

public final class ListFutureResolver implements CallbackToFutureAdapter.Resolver<List<Object>> {
    public final CombinedListFuture future;

    public ListFutureResolver(CombinedListFuture combinedListFuture) {
        this.future = combinedListFuture;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<List<Object>> completer) {
        CombinedListFuture fut = this.future;
        // A second attach finds callback already set and fails this check, so one future accepts
        // only one completer.
        Checks.checkState("The result can only set once!", fut.callback == null);
        fut.callback = completer;
        return "ListFuture[" + this + "]";
    }
}
