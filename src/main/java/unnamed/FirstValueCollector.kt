package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Holds the single emitted value in ref; a second emission resets ref to the marker and aborts the
 * flow.
 */
class FirstValueCollector(@JvmField val ref: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A second value resets the result to the marker and stops collecting
        if (ref.element !== ComponentFactory.NULL_MARKER) {
            ref.element = ComponentFactory.NULL_MARKER
            throw AbortFlowException(this)
        }
        ref.element = value
    }
}
