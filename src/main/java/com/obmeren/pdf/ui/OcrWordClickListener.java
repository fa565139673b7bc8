/*
 * Dialog button callback that starts conversion to Word: it dismisses the dialog if one is given,
 * switches on the fragment's re-recognize UI, then launches BaseShareFragment$ocr2Word$2 in the
 * fragment's lifecycle scope through launchWithCatch, with a WordPreloadAction built for the
 * fragment passed alongside. It takes a non-null TextView, an optional MultiButtonDialog and an
 * ignored third value, and returns Unit.
 */
package com.obmeren.pdf.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obmeren.pdf.utils.CoroutineKtxKt;

import unnamed.InputDialogs;
import unnamed.Mutator;
import unnamed.WordPreloadAction;

/**
 * 文字识别 点击监听
 */
public final class OcrWordClickListener implements Mutator {
    public final BaseShareFragment owner;

    public OcrWordClickListener(final BaseShareFragment baseDocumentFragment) {
        owner = baseDocumentFragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // The casts run before the null checks, so a wrong type fails first with
        // ClassCastException.
        TextView view = (TextView) o;
        InputDialogs.MultiButtonDialog dialog = (InputDialogs.MultiButtonDialog) o2;
        BaseShareFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        if (dialog != null) {
            dialog.dismiss();
        }
        // Toggled before the launch, so the UI changes on the click itself, before the coroutine
        // runs.
        fragment.toggleReRecognizeUi(true);
        // Launched rather than awaited; the work ends with the fragment's lifecycle, and errors go
        // through launchWithCatch's handling instead of reaching the click.
        CoroutineKtxKt.launchWithCatch$default(LifecycleOwnerKt.getLifecycleScope(fragment), null, new WordPreloadAction(fragment, 1), new BaseShareFragment$ocr2Word$2(fragment, null), 1);
        return Unit.INSTANCE;
    }
}
