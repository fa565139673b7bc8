/*
 * Handles the two kinds of click on a saved signature for HistorySignFragment, called with the
 * click type and the tapped signature. A normal click publishes the signature's save path through
 * a LiveData in the analytics tracker's flag store, then finishes the host activity with result
 * -1, which equals Activity.RESULT_OK. A delete click asks the fragment's view model to remove the
 * signature.
 */
package com.obmeren.pdf.function.sign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;


import kotlin.NoWhenBranchMatchedException;

import unnamed.AnalyticsTracker;
import unnamed.FragmentHistorySignBinding;
import unnamed.Signature;

public final class SignClickHandler implements Function2 {

    public final HistorySignFragment fragment;

    public SignClickHandler(HistorySignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        HistorySignAdapter.ClickType clickType = (HistorySignAdapter.ClickType) first;
        Signature signature = (Signature) second;
        HistorySignFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        switch (clickType) {
            case NORMAL:
                // setValue must run on the main thread; a null signature publishes null.
                AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").setValue((signature != null ? signature.savePath : null));
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                activity.setResult(-1);
                activity.finish();
                break;
            case DELETE:
                FragmentHistorySignBinding binding = fragment.binding;
                // Throws if the fragment's view binding is already gone.
                Intrinsics.checkNotNull(binding);
                HistorySignVM viewModel = binding.viewModel;
                if (viewModel != null) {
                    Signature target = signature;
                    // A null signature cannot be deleted, so nothing happens.
                    if (signature == null) {
                        return Unit.INSTANCE;
                    }

                    viewModel.deleteSign(target);
                    break;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }

}
