package com.obmeren.pdf.function.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


/**
 * The save success dialog's rename: the name given in it goes to the saved document (renameSavedPdf).
 */
public final class SaveSuccessCallback implements Function1 {
    public final EditFragment fragment;

    public SaveSuccessCallback(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        final EditFragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        // Runs in GlobalScope on the IO dispatcher (the rename writes the database), so the launch
        // is not tied to the fragment's lifecycle and is not cancelled with it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> EditFragmentRenameSavedPdfKt.renameSavedPdf(fragment2, str, continuation));
        return Unit.INSTANCE;
    }
}
