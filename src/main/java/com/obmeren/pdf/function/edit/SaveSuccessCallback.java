package com.obmeren.pdf.function.edit;

import kotlinx.coroutines.BuildersKt;

import unnamed.Function1;
import unnamed.GlobalScope;
import unnamed.DispatcherHolder;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * Callback taking the saved result string and showing the save success dialog with it.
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
        // Runs in GlobalScope on the main dispatcher, so the launch is not tied to the fragment's
        // lifecycle and is not cancelled with it.
        BuildersKt.launch(GlobalScope.INSTANCE, DispatcherHolder.main, null, new EditFragment$showSaveSuccessDialog$2$1(fragment2, str, null), 2);
        return Unit.INSTANCE;
    }
}
