/*
 * Adapts a ValueConsumer to a StatusReceiver: each accepted value is cast to
 * OperationResult.Status and handed to the delegate.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResultForwardingConsumer implements ValueConsumer {

    @NonNull
    public final StatusReceiver delegate;

    public ResultForwardingConsumer(@NonNull StatusReceiver delegate) {

        this.delegate = delegate;

    }

    @Override
    public final void accept(@Nullable Object value) {

        // A non-null value of any other type makes this cast throw ClassCastException.
        OperationResult.Status d = (OperationResult.Status) value;

        // A null value is replaced by a status with code -3.
        if (d == null) {

            d = new OperationResult.Status(-3);
        }

        this.delegate.onResult(d);
    }
}
