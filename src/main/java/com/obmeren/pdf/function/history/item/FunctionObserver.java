/*
 * Wraps a Kotlin one-argument function as a LiveData Observer. Each change is passed to that
 * function, and equality and hash code come from the wrapped function, so two wrappers around
 * equal functions compare equal.
 */
package com.obmeren.pdf.function.history.item;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public boolean equals(Object other) {
        // Any object that is both an Observer and a FunctionAdapter is compared by its delegate,
        // and every other object is unequal.
        if (!(other instanceof Observer && other instanceof FunctionAdapter))
            return false;

        Function functionDelegate = getFunctionDelegate();
        Function otherFunction = ((FunctionAdapter) other).getFunctionDelegate();
        return Intrinsics.areEqual(functionDelegate, otherFunction);
    }

    @Override
    public int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public void onChanged(Object o) {
        callback.invoke(o);
    }
}
