/*
 * Adapts a DialogCallback into a LiveData Observer that forwards each changed value to the
 * callback and exposes the callback as its function delegate.
 */
package com.zalratec.pdf.function.read

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import unnamed.DialogCallback

internal class DelegateObserver(
    private val callback: DialogCallback
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override val functionDelegate: Function<*>
        get() = callback

    /**
     * Equality and hashCode both follow the wrapped callback, so two adapters built around the
     * same callback compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                callback == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
