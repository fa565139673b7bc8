/*
 * Handles failures thrown inside a conversion coroutine: it prints the stack trace, then launches
 * ConvertModel$convertToDoc$1$1 with the stored callback as a new coroutine in the view model's
 * scope on the IO dispatcher.
 */
package com.zalratec.pdf.function.export;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import unnamed.ConvertCallback;
import unnamed.Function2;
import unnamed.IoDispatcher;

public final class ConvertErrorHandler extends kotlin.coroutines.ue15 implements CoroutineExceptionHandler {

    public final ConvertModel convertModel;

    public final Function2 callback;

    public ConvertErrorHandler(ConvertModel convertModel, ConvertCallback callback) {
        super(CoroutineExceptionHandler.ue15.ย);
        this.convertModel = convertModel;
        this.callback = callback;
    }

    @Override
    public final void ฐพ(kotlin.coroutines.ue14 context, Throwable exception) {
        exception.printStackTrace();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Launching in the view model's scope ties this follow-up to the model's lifetime, so it
        // is cancelled once the model is cleared.
        kotlinx.coroutines.ue21.ม(
                ViewModelKt.getViewModelScope(convertModel),
                IoDispatcher.INSTANCE,
                null,
                new ConvertModel$convertToDoc$1$1(callback, null),
                2
        );
    }
}
