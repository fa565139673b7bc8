/*
 * Reacts to a filter result for the page that the OCR history edit fragment is showing, reading
 * that fragment's pdfBean and pageIndex and calling back into it. The banner is refreshed first,
 * with a callback built from the fragment and the result's filter. When the result carries neither
 * an image nor a filter, only the banner and, if the document has a name list, that page's name
 * change.
 */
package com.obmeren.pdf.function.ocr.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

import unnamed.FilterBannerCallback;
import unnamed.FilterBean;
import unnamed.FilterResCache;
import unnamed.FilterNameItem;
import com.obmeren.pdf.function.pdf.PdfDocument;

public final class FilterResultHandler implements Function1 {
    public final OCRHistoryItemEditFragment fragment;

    public FilterResultHandler(OCRHistoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Applies a chosen filter: records its name per page, then either shows a ready image or
        // runs the filter.
        FilterResCache event = (FilterResCache) obj;
        OCRHistoryItemEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FilterBean filter = event.filterBean;
        fragment.refreshBannerVisibility(new FilterBannerCallback(fragment, filter));
        String filterName = filter != null ? filter.name : null;
        PdfDocument pdfBean = fragment.pdfBean;
        // Without a document or a name list, the name step is skipped, but the image and filter
        // steps below still run.
        ArrayList<FilterNameItem> filterNames = pdfBean != null ? pdfBean.syncFilterNames() : null;
        if (filterNames != null) {
            int pageIndex = fragment.pageIndex;
            if (filterName == null) {
                // A missing filter or filter name is stored as an empty name so every page slot
                // still holds an item.
                filterName = "";
            }
            FilterNameItem item = new FilterNameItem();
            item.name = filterName;
            // pageIndex must lie within the list's bounds, because ArrayList.set throws
            // IndexOutOfBoundsException otherwise; the old item is replaced, so a list of three
            // names with pageIndex 1 still has three entries afterwards.
            FilterNameItem previous = filterNames.set(pageIndex, item);
        }
        String filterImg = event.filterImg;
        // A ready image takes precedence: when filterImg is set, the filter is not run again, even
        // if a filterBean is also present.
        if (filterImg != null) {
            fragment.setCurrentImagePath(filterImg);
        } else if (filter != null) {
            Context context = fragment.getContext();
            // A detached fragment has no context, so the filter is dropped and nothing further
            // happens.
            if (context == null) {
                return Unit.INSTANCE;
            }
            // The filter runs in the fragment's lifecycleScope and is cancelled when the fragment
            // is destroyed; launch returns at once and invoke does not wait for it.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ExecFilterKt.execFilter(fragment, context, filter, continuation));
        }
        return Unit.INSTANCE;
    }
}
