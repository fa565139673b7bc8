/*
 * Stores each emitted value in the shared reference and then throws AbortFlowException carrying
 * itself, so collection stops after the first value.
 */
package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.internal.AbortFlowException

class ResultCollector(@JvmField val result: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            result.element = value
            throw AbortFlowException(this)
        }
    }
