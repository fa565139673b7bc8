/*
 * Stores the first emitted value in resultRef, then throws AbortFlowException to stop the flow.
 */
package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class RefCollector<T>(private val resultRef: Ref.ObjectRef<T>): FlowCollector<T> {
	override suspend fun emit(value: T) {
		resultRef.element = value
		throw AbortFlowException(this)
	}
}
