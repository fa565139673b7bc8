package com.obmeren.pdf.function.ocr.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import unnamed.FilterBannerCallback;
import unnamed.FilterBean;
import unnamed.FilterEvent;
import unnamed.FilterNameItem;
import com.obmeren.pdf.function.pdf.PdfDocument;

public final class FilterResultHandler implements Function1 {
    public final OCRHistoryItemEditFragment fragment;

    public FilterResultHandler(OCRHistoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Applies a chosen filter: records its path per page, then either shows a ready image or
        // runs the filter.
        FilterEvent event = (FilterEvent) obj;
        OCRHistoryItemEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FilterBean filter = event.filter;
        fragment.refreshBannerVisibility(new FilterBannerCallback(fragment, filter));
        String str = filter != null ? filter.path : null;
        PdfDocument pdfBean = fragment.pdfBean;
        // filterNames is only written when the document exists; without it the per-page name is
        // not recorded.
        ArrayList<FilterNameItem> filterNames = pdfBean != null ? pdfBean.syncFilterNames() : null;
        if (filterNames != null) {
            int pageIndex = fragment.pageIndex;
            if (str == null) {
                // A missing filter or filter path is stored as an empty name so every page slot
                // still holds an item.
                str = "";
            }
            FilterNameItem item = new FilterNameItem();
            item.name = str;
            // set requires pageIndex to be within filterNames, otherwise it throws
            // IndexOutOfBoundsException; the replaced item is not used.
            FilterNameItem previous = filterNames.set(pageIndex, item);
        }
        String str2 = event.path;
        // A ready image path takes priority; the filter is only executed when the event carries no
        // path.
        if (str2 != null) {
            fragment.setCurrentImagePath(str2);
        } else if (filter != null) {
            Context context = fragment.getContext();
            if (context == null) {
                // Without a context the filter cannot run, so the event is dropped silently.
                return Unit.INSTANCE;
            }
            kotlinx.coroutines.ue21.ม(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new OCRHistoryItemEditFragment$execFilter$1(fragment, context, filter, null), 3);
        }
        return Unit.INSTANCE;
    }
}
