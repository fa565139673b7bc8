/*
 * Wraps a Kotlin one-argument function so it can be registered as a LiveData Observer, passing
 * each emitted value to that function. Equality and hash code come from the wrapped function, so
 * two wrappers around equal functions count as the same observer.
 */
package com.obmeren.pdf.function.sign;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class HistorySignFragment$1 implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }


    @Override
    public final boolean equals(Object other) {
        boolean sameKind = other instanceof Observer && other instanceof FunctionAdapter;
        // Any object that is both an Observer and a FunctionAdapter is equal when its delegate
        // equals this one's, whatever its concrete class.
        return sameKind ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate so that equal wrappers hash alike, matching equals.
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    public HistorySignFragment$1(Function1 function) {
        this.function = function;
    }

}
