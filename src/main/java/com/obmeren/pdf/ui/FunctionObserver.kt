/*
 * Adapts a DialogCallback into a LiveData Observer that passes each value it receives to that
 * callback. Equality and hashing use the wrapped callback, so two wrappers around the same
 * callback compare equal.
 */
package com.obmeren.pdf.ui

import androidx.lifecycle.Observer
import unnamed.DialogCallback
import unnamed.FunctionAdapter
import unnamed.FunctionDelegate

class FunctionObserver(private val function: DialogCallback) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: FunctionDelegate<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; its delegate
        // is then compared with this callback.
        if (other is Observer<*> && other is FunctionAdapter) {
            val functionDelegate = other.functionDelegate
            return function == functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
