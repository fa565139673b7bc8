/*
 * Subscriber slot for a state flow whose only state is one atomically updated field. A null value
 * means the slot is free, and allocating it stores a sentinel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class StateFlowSlot extends SharedFlowSlot<StateFlowImpl<?>> {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot.class, Object.class, "_state");
    private volatile Object _state = null;

    @Override
    public final boolean allocate(SlotPool abstractSharedFlow) {
        StateFlowImpl abstractSharedFlow2 = (StateFlowImpl) abstractSharedFlow;
        boolean z = true;
        // A slot that is already claimed returns false and is left unchanged.
        if (stateUpdater.get(this) != null) {
            z = false;
        } else {
            stateUpdater.set(this, ComponentFactory.NONE);
        }
        return z;
    }

    @Override
    public final SubscriptionHandle[] free(SlotPool slotPool) {
        StateFlowImpl abstractSharedFlow = (StateFlowImpl) slotPool;
        // Clearing the field lets the slot be allocated again; freeing returns no handles to
        // resume.
        stateUpdater.set(this, (Object) null);
        return CoroutineScopes.EMPTY_HANDLES;
    }
}
