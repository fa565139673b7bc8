/*
 * A channel-backed flow that keeps a producer block to be run with a FlowProducerScope, passing
 * context, capacity and overflow policy on to ChannelFlow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public class ChannelFlowBlock<T> extends ChannelFlow<T> {
    public final SuspendBlock<FlowProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public ChannelFlowBlock(
            SuspendBlock<? super FlowProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
            CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The double cast through the raw SuspendBlock narrows the wildcard parameters to the
        // exact types of the field; it is unchecked.
        this.block = (SuspendBlock<FlowProducerScope<? super T>, Continuation<? super Unit>, Object>) (SuspendBlock) block;
    }

    @Override
    public final String toString() {
        // Produces "block[X] -> " followed by ChannelFlow's own description, where X is the
        // block's toString.
        return "block[" + block + "] -> " + super.toString();
    }
}
