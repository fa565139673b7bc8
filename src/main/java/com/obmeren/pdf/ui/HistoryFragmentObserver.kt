/*
 * LiveData observer that forwards each value to a wrapped function and exposes it as its delegate,
 * with equals and hashCode both based on that function.
 */
package com.obmeren.pdf.ui

import androidx.lifecycle.Observer
import unnamed.AnyFunction
import unnamed.FunctionDelegateHolder

internal class HistoryFragmentObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionDelegateHolder {

    override val functionDelegate: AnyFunction<*>
        get() = this.function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        } else {
            // Another observer wrapping the same function counts as equal.
            return `other` is FunctionDelegateHolder && this.function == `other`.functionDelegate
        }
    }


    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(p0: T) {
        function.invoke(p0)
    }

}
