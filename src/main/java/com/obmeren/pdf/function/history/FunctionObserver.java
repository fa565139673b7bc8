/*
 * Adapts a Kotlin one-argument function to a LiveData Observer; onChanged passes each value
 * straight to the function and drops its result. Equality and hash code follow the wrapped
 * function, so two adapters around one function count as the same observer.
 */
package com.obmeren.pdf.function.history;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    // Implementation of FunctionAdapter
    @Override
    public Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            // Any object that is both an Observer and a FunctionAdapter matches when its delegate
            // is equal, whatever its class.
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
