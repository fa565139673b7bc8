package com.obmeren.pdf.function.sign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import android.app.Activity;

import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineScope;

import unnamed.AnalyticsTracker;
import com.obmeren.pdf.function.sign.HistorySignBinding;
import unnamed.Signature;

/**
 * Handles clicks from the history list: a normal click picks the signature, a delete click removes
 * it.
 */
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
                // The chosen signature path is published before finishing so the caller can read
                // it; a null signature publishes null.
                AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").setValue((signature != null ? signature.path : null));
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // -1 is Activity.RESULT_OK, which CropSignFragment checks for request 10086.
                activity.setResult(-1);
                activity.finish();
                break;
            case DELETE:
                HistorySignBinding binding = fragment.binding;
                // Throws if the fragment's view binding is already gone.
                Intrinsics.checkNotNull(binding);
                HistorySignVM viewModel = binding.viewModel;
                if (viewModel != null) {
                    Signature target = signature;
                    // With no signature there is nothing to delete, so it returns early.
                    if (signature == null) {
                        return Unit.INSTANCE;
                    }

                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    final kotlin.jvm.functions.Function2 block = new HistorySignVM$deleteSign$1(viewModel, target, null);
                    kotlinx.coroutines.ue21.ม(scope, Dispatchers.getMain(), null, block, 2);
                    break;
                }
                break;
            default:
                // Reached only if ClickType gains a value not handled above.
                throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }

}
