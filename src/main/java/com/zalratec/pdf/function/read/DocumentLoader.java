package com.zalratec.pdf.function.read;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import unnamed.ReadingViewBinding;
import unnamed.TocItem;

// Runs once the document has finished loading: starts the post-load work,
// clears the loading state and prints the table of contents.
public final class DocumentLoader {
    public final ReadingFragment fragment;

    public DocumentLoader(ReadingFragment fragment) {
        this.fragment = fragment;
    }

    public final void loadDocument() {
        ReadingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Post-load work is launched on the main dispatcher with an exception handler attached, so
        // a failure inside it goes to that handler.
        kotlinx.coroutines.ue21.ม(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain().plus(new ReadingFragment$2(CoroutineExceptionHandler.ue15.ย)), null, new ReadingFragment$onLoadCompleteListener$1$2(fragment, null), 2);

        // Loading is cleared straight away instead of waiting for the launched job to complete.
        fragment.setLoading(false);

        // document meta is read but not used
        ReadingViewBinding readingViewBinding = fragment.binding;
        // The binding must be non-null here, so this runs only while the fragment's view exists;
        // otherwise it throws.
        Intrinsics.checkNotNull(readingViewBinding);
        Intrinsics.checkNotNullExpressionValue(readingViewBinding.document.getDocumentMeta(), "getDocumentMeta(...)");

        // 打印目录 (Print table-of-contents)
        ReadingViewBinding readingViewBinding2 = fragment.binding;
        Intrinsics.checkNotNull(readingViewBinding2);
        List<TocItem> toc = readingViewBinding2.document.getTableOfContents();
        Intrinsics.checkNotNullExpressionValue(toc, "getTableOfContents(...)");
        // The "-" prefix is passed as the starting marker for the outline printout.
        ReadingFragment.printOutline("-", toc);
    }
}
