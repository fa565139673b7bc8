package com.zalratec.pdf.function.read;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;


// Receives the typed text and, when it is not empty, hands it to the fragment in a coroutine.
public final class TextInputHandler implements Function1 {
    public final ReadingFragment fragment;

    public TextInputHandler(ReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        ReadingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null and empty strings are both dropped here, so the coroutine only ever sees at least
        // one character; the Unit result is returned either way.
        if (str != null && str.length() != 0) {
            // The job runs in the fragment's lifecycle scope, so it is tied to that lifecycle
            // rather than to this listener object.
            kotlinx.coroutines.ue21.ม(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new ReadingFragment$onViewCreated$6$1(fragment, str, null), 3);
        }
        return Unit.INSTANCE;
    }
}
