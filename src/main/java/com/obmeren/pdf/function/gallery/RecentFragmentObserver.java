/*
 * Adapts a ShareLauncher to a LiveData Observer that passes each value to it. Equality and hash
 * code follow the wrapped function, so two wrappers of the same launcher count as equal.
 */
package com.obmeren.pdf.function.gallery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.ShareLauncher;

public final class RecentFragmentObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public RecentFragmentObserver(ShareLauncher launcher) {
        this.callback = launcher;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both an Observer and a function adapter can compare equal.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Uses the same delegate as equals, so equal wrappers hash alike.
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }
}
