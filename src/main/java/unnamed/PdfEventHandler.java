/*
 * A Kotlin two-argument function whose work is picked by kind, with target cast to a different
 * owner in each branch; every branch returns Unit.INSTANCE. Kind 0 erases the first annotation
 * under a touch on a PDF edit view. Kind 1 inspects a folder node. Kind 2 opens a history entry in
 * its view model when the entry is a directory. Any other kind switches a reading fragment's edit
 * mode and its sticker overlay.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lanredex.pdfsdk.core.PdfiumSDK;
import com.lanredex.pdfsdk.reader.AnnotManager;
import com.lanredex.pdfsdk.reader.PDocView;
import com.lanredex.pdfsdk.reader.PEditView;
import com.lanredex.sticker.StickerView;
import com.zalratec.pdf.data.StickerHelper;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.obmeren.pdf.function.folder.FolderHolder;
import com.obmeren.pdf.function.folder.FolderIndicator;
import com.obmeren.pdf.function.history.FileOperateView;
import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.history.HistoryOperateFragment;
import com.obmeren.pdf.function.pdf.converter.FileSysType;

import java.util.Iterator;

public final class PdfEventHandler implements Function2 {
    /**
     * Kind and target must be matched by whoever creates this object. Each branch casts target,
     * and arg1 and target2, to its own types, so a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public PdfEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object target2, Object arg1) {

        switch (kind) {
            case 0:
                PDocView view = (PEditView) target2;
                MotionEvent event = (MotionEvent) arg1;
                Intrinsics.checkNotNullParameter((EditViewTouchListener) target, "$editEraser");
                Intrinsics.checkNotNullParameter(view, "target");
                // A null event skips all the work, but the call still returns Unit.
                if (event != null) {
                    event.getX();
                    // The page is chosen from the y coordinate only. The touch is then mapped into
                    // that page's coordinates so it can be compared with annotation boxes.
                    int page = view.getPageIndexAt(event.getY());
                    PointF point = view.mapToPagePoint(event.getX(), event.getY(), page);
                    AnnotManager manager = view.docState.annotManager;
                    float x = point.x;
                    float y = point.y;
                    AnnotItem tar = null;
                    Iterator objectIterator = manager.getPageAnnots(page).iterator();
                    Intrinsics.checkNotNullExpressionValue(objectIterator, "iterator(...)");

                    // Scans in the order getPageAnnots returns and stops at the first box
                    // containing the point. Where boxes overlap, only one annotation is erased per
                    // touch.
                    while (objectIterator.hasNext()) {
                        Object element = objectIterator.next();
                        Intrinsics.checkNotNullExpressionValue(element, "next(...)");
                        AnnotItem annotItem = (AnnotItem) element;
                        if (annotItem.box.contains(x, y)) {
                            tar = annotItem;
                            break;
                        }
                    }

                    if (tar != null) {
                        PdfiumSDK sdk = manager.sdk;
                        // The annotation is removed through the native page pointer using the
                        // item's index, then the document's file is marked modified.
                        int pagePtr = sdk.getPagePointer(page);
                        sdk.nativeRemoveAnnot(pagePtr, tar.index);
                        manager.pdfFile.setModified(true);
                    }

                    // Redraws only when something was removed, so a touch on empty space causes no
                    // refresh.
                    if (tar != null) {
                        view.refreshView();
                    }
                }

                return Unit.INSTANCE;
            case 1:
                FolderIndicator.Node node = (FolderIndicator.Node) target2;
                // Unboxing throws NullPointerException if arg1 is null.
                int position = (Integer) arg1;
                int mode = FileOperateView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter((FileOperateView) target, "this$0");
                Unit result;
                if (node instanceof FolderHolder.FolderNodeHolder) {
                    FolderHolder.FolderNodeHolder holder = (FolderHolder.FolderNodeHolder) node;
                    result = holder != null && holder.fs != null ? Unit.INSTANCE : Unit.INSTANCE;
                }


                return Unit.INSTANCE;
            case 2:
                View itemView = (View) target2;
                HistoryItem item = (HistoryItem) arg1;
                HistoryOperateFragment historyFragment = (HistoryOperateFragment) target;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Intrinsics.checkNotNullParameter(itemView, "view");
                Unit outcome;
                // Items that are null or not flagged safe are ignored.
                if (item != null && item.safe) {

                    FileSysEntry fs = item.entry;

                    // Only directory entries are opened; any other type returns at once.
                    if (fs.type != FileSysType.DIR) {
                        outcome = Unit.INSTANCE;
                    } else {
                        HistoryDataModel model = historyFragment.historyVM;
                        // historyVM is a late-initialised property. Reading it before assignment
                        // throws UninitializedPropertyAccessException rather than passing null on.
                        if (model == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("historyVM");
                            throw null;
                        }

                        model.openFolder(fs);
                        outcome = Unit.INSTANCE;
                    }
                } else {
                    outcome = Unit.INSTANCE;
                }

                return outcome;
            default:
                // b1 is the new edit mode. b2 only matters while b1 is true. Both are unboxed, so
                // null throws.
                boolean b1 = (Boolean) target2;
                boolean b2 = (Boolean) arg1;
                ReadingFragment readingFragment = (ReadingFragment) target;
                Intrinsics.checkNotNullParameter(readingFragment, "this$0");
                ReadingViewBinding binding = readingFragment.binding;
                // binding is re-read and null-checked before each use, so this throws if the
                // fragment's view binding has been cleared.
                Intrinsics.checkNotNull(binding);
                binding.docView.setEditMode(b1);
                binding = readingFragment.binding;
                Intrinsics.checkNotNull(binding);
                boolean flag;
                if (b1) {
                    flag = true;
                } else {
                    // Leaving edit mode empties the shared StickerView and the sticker cache.
                    // Stickers from this session are dropped, not kept hidden.
                    StickerView stickerView = StickerHelper.stickerView;
                    if (stickerView != null) {
                        stickerView.stickers.clear();
                        stickerView.invalidate();
                    }

                    StickerHelper.stickerCache.clear();
                    flag = false;
                }

                // 0 is View.VISIBLE and 4 is View.INVISIBLE. When edit mode is off, the overlay is
                // hidden but still takes up layout space.
                int visibility = flag ? 0 : 4;
                binding.overlayView.setVisibility(visibility);
                binding = readingFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Touches are intercepted only when both flags are true. For example, (true,
                // false) shows the overlay but lets touches through, and (false, true) hides it
                // with interception off.
                if (b1 && b2) {
                    flag = true;
                } else {
                    flag = false;
                }

                binding.overlayView.setIntercept(flag);
                return Unit.INSTANCE;
        }

    }
}
