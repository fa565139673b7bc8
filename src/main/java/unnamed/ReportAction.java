/*
 * Groups three callbacks into one Function1 chosen by kind. Kinds 0 and 1 receive a loaded
 * PdfDocument and store it in a static field of a history fragment class. They then reset a
 * fragment flag, hide the loading view and share the PDF path, kind 0 through a share helper and
 * kind 1 by email. Any other kind receives an AttributesBuilder, adds the proxy's analytics
 * parameters, the scene and a buy action, then sends the report.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;
import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.widget.LoadingView;

public final class ReportAction implements Function1 {
    public final Object first;
    public final Object second;
    /**
     * Any value other than 0 or 1 takes the analytics branch, so the stored objects must then be a
     * PayFragmentProxy and a String.
     */
    public final int kind;

    public ReportAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                PdfDocument document = (PdfDocument) arg;
                HistoryItemFragment2 fragment = (HistoryItemFragment2) this.first;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(document, "it");
                // Stored in a static field, the document is visible to every instance of the
                // fragment class, not just this one.
                HistoryItemFragment2.pdfItem = document;
                fragment.needsFetch = false;
                LoadingView loadingView = fragment.loadingView;
                // If the loading view was never set, this throws before the share runs, although
                // the document and flag have already been updated.
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                    throw null;
                }
                loadingView.hide();
                PdfOperationHelper.sharePdf(context, document.pdfPath);
                return Unit.INSTANCE;
            }
            case 1: {
                PdfDocument document = (PdfDocument) arg;
                HistoryItemFragment fragment = (HistoryItemFragment) this.first;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(document, "it");
                // Same static-field handoff as kind 0, but on a different fragment class and flag.
                HistoryItemFragment.currentPdf = document;
                fragment.isBatchMode = false;
                LoadingView loadingView = fragment.loadingView;
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                    throw null;
                }
                loadingView.hide();
                PdfOperationHelper.sharePdfByEmail(context, document.pdfPath);
                return Unit.INSTANCE;
            }
            default: {
                AttributesBuilder builder = (AttributesBuilder) arg;
                PayFragmentProxy proxy = (PayFragmentProxy) this.first;
                Intrinsics.checkNotNullParameter(proxy, "this$0");
                String scene = (String) this.second;
                Intrinsics.checkNotNullParameter(scene, "$scene");
                Intrinsics.checkNotNullParameter(builder, "$this$report");
                proxy.addAnalyticsParams(builder);
                // The scene and "buy" are added after the proxy's own parameters, and send
                // dispatches everything gathered on the builder.
                builder.add(scene, "extra");
                builder.add("buy", "action");
                builder.send();
                return Unit.INSTANCE;
            }
        }

    }
}
