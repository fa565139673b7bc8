/*
 * Takes the string a save produced and hands it to the fragment's renameSavedPdf in a coroutine on
 * the IO dispatcher, returning without waiting.
 */
package com.obmeren.pdf.function.ocr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class SaveSuccessCallback implements Function1 {
    public final OCRResultFragment fragment;

    public SaveSuccessCallback(OCRResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        OCRResultFragment this$0 = this.fragment;
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // GlobalScope ties the rename to no lifecycle, so it keeps running after the fragment is
        // gone.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> this$0.renameSavedPdf(it, continuation));
        return Unit.INSTANCE;
    }
}
