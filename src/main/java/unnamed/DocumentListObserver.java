package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pdf.document.scanner.pro.R;

public final class DocumentListObserver implements Observer {
    public final /* synthetic */ boolean pdfOnly;
    public final /* synthetic */ HistoryDataModel2 holder;

    public DocumentListObserver(boolean pdfOnly, HistoryDataModel2 holder) {
        this.pdfOnly = pdfOnly;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        // Rebuilds the whole item list on every emission and replaces the previous list, then
        // refreshes the holder.
        List results = (List) obj;
        HistoryDataModel2 this$0 = this.holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ArrayList items = new ArrayList();
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            ExportResult result = (ExportResult) iterator.next();
            // In PDF-only mode, items whose file does not end in ".pdf" are skipped; the check is
            // case-sensitive by the false flag.
            if (this.pdfOnly) {
                String name = result.filePath;
                // items without a path are kept
                if (name != null && !StringsKt.endsWith(name, ".pdf", false)) {
                    continue;
                }
            }
            Intrinsics.checkNotNullParameter(result, "obj");
            items.add(new ListItem<>(R.layout.history_list_item_data, result));
        }
        this$0.items = items;
        this$0.refresh();
    }
}
