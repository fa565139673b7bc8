/*
 * Wraps a lambda as a LiveData Observer that passes each value to it. Equality and hash go by the
 * lambda, so two wrappers of one lambda match.
 */
package com.obmeren.pdf.function.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val callback: ((Any?) -> Unit)) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?):Boolean =
        other is Observer<*>  && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun onChanged(t: Any?) {
        callback(t)
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
