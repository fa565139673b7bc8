/*
 * Handles a FilterBean picked in the filter fragment. When getShowFilterAll() is true it makes
 * filterAllLayout visible, then launches a coroutine that calls applyFilterInBackground with the
 * bean.
 */
package com.obmeren.pdf.function.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import com.obmeren.pdf.utils.CoroutineKtxKt;

import unnamed.FilterBean;

public final class FilterInitAction implements Function1<Object, Unit> {
    public final FilterFragment fragment;

    public FilterInitAction(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The argument is cast without a check, so any non-null value that is not a FilterBean
        // fails here with a ClassCastException.
        FilterBean filterBean = (FilterBean) obj;
        FilterFragment filterFragment = this.fragment;
        Intrinsics.checkNotNullParameter(filterFragment, "this$0");
        if (filterFragment.getShowFilterAll()) {
            View view = filterFragment.filterAllLayout;
            // filterAllLayout is assigned late, so reading it before that throws
            // UninitializedPropertyAccessException instead of returning null.
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filterAllLayout");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
        }
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(filterFragment);
        // The work runs in the fragment's lifecycle scope, so it stops when the fragment is
        // destroyed; errors are caught by launchWithCatch. The selected filter is applied to the
        // page (applyFilterInBackground).
        CoroutineKtxKt.launchWithCatch(lifecycleScope, EmptyCoroutineContext.INSTANCE, null,
                (scope, continuation) -> filterFragment.applyFilterInBackground(filterBean, continuation));
        return Unit.INSTANCE;
    }
}
