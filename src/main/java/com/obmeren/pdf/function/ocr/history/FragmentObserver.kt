/*
 * Wraps a nullable-String lambda as a LiveData Observer whose equality follows the wrapped lambda.
 */
package com.obmeren.pdf.function.ocr.history

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FragmentObserver(private val callback: (String?) -> Unit) : Observer<String?>, FunctionAdapter {
    override val functionDelegate: Function<*> get() = callback
    override fun onChanged(t: String?) = callback(t)
    /**
     * Two wrappers around the same lambda compare equal, so a new wrapper matches one already
     * registered.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
