package com.obmeren.pdf.function.billing;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observes a billing LiveData and hands each value to the given handler.
 */
public final class BillingObserver implements Observer<Object> {
    private final Function1<Object, ?> handler;

    @SuppressWarnings("unchecked")
    public BillingObserver(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object value) {
        handler.invoke(value);
    }
}
