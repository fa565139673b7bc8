/*
 * FlowCollector that sends each emitted value into a SendChannel, so that a flow's output feeds a
 * channel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChannelEmitter<T> implements FlowCollector<T> {
    public final SendChannel<T> channel;

    public ChannelEmitter(SendChannel<? super T> channel) {
        this.channel = (SendChannel<T>) channel;
    }

    @Override
    public final Object emit(T value, Continuation<? super Unit> continuation) {
        Object send = this.channel.send(continuation, value);
        // Returning the suspension marker makes the caller suspend until the channel takes the
        // value; any other result means the send finished at once and emit reports Unit.
        return send == CoroutineSingletons.COROUTINE_SUSPENDED ? send : Unit.INSTANCE;
    }
}
