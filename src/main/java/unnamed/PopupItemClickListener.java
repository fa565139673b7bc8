/*
 * Implements a Kotlin two-argument function whose behaviour depends on kind. Kind 0 handles a
 * popup item choice for the current text selection in a PEditView: it copies the text or writes a
 * highlight, strikeout or underline markup, then resets the selection tool and dismisses the
 * popup. Any other kind ignores the first argument and forwards the view and the captured EditType
 * to the ToolHandler passed as the second argument. Every path returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.RectF;
import android.widget.PopupWindow;

import com.lanredex.pdfsdk.reader.AnnotSelectTool;
import com.lanredex.pdfsdk.reader.PEditSelection;
import com.lanredex.pdfsdk.reader.PEditView;

import java.util.List;

public final class PopupItemClickListener implements Function2 {
    public final int kind;
    public final Object outer;
    public final Object captured;

    /**
     * outer and captured hold the enclosing object and one captured value; their cast types depend
     * on kind.
     */
    public PopupItemClickListener(Object outer, Object captured, int kind) {
        this.kind = kind;
        this.outer = outer;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // The second argument is the chosen item index; 0 copies, and 1, 2 and 3 select a
                // markup type.
                int value = (Integer) obj2;
                ReadingEditController controller = (ReadingEditController) this.outer;
                // checkNotNullParameter throws if the value is null, so a missing controller or
                // popup fails here.
                Intrinsics.checkNotNullParameter(controller, "this$0");
                PopupWindow popup = (EditPopup) this.captured;
                Intrinsics.checkNotNullParameter(popup, "$this_apply");

                ReadingViewBinding binding = controller.fragment.binding;
                PEditView editView = binding.editView;
                // If the edit view or the selection tool is missing, the code skips all work and
                // the popup stays open.
                if (editView != null) {
                    AnnotSelectTool annotSelectTool = controller.pdfEditListener;
                    if (annotSelectTool != null) {
                        RectF selectionRect = PEditSelection.getSelectionRect(annotSelectTool, editView);
                        // Without a selection rectangle the popup is left open and the selection
                        // is not reset.
                        if (selectionRect != null) {
                            List<RectF> list = PEditSelection.getSelectionRects(annotSelectTool, editView);
                            int currentPage = editView.getCurrentPage();
                            if (value != 0) {
                                if (value == 1) {
                                    // Each markup branch looks up the id for its EditType, writes
                                    // the rectangles through the text layer's PdfMarkup with its
                                    // own type constant, marks the page cache dirty and flushes
                                    // edits. If there is no text layer, only the flush runs.
                                    int i = editView.getEditInfo(PEditView.EditType.HIGHLIGHT).id;
                                    Intrinsics.checkNotNullParameter(list, "rects");
                                    PageTextLayer pageTextLayer = editView.textLayer;
                                    if (pageTextLayer != null) {
                                        PdfMarkup pdfMarkup = pageTextLayer.markup;
                                        pdfMarkup.write(currentPage, i, selectionRect, list, 9);
                                        PageCache pageCache = pageTextLayer.pageCache;
                                        pageCache.setDirty(true);
                                    }
                                    editView.flushEdits();
                                } else if (value == 2) {
                                    int i = editView.getEditInfo(PEditView.EditType.STRIKEOUT).id;
                                    Intrinsics.checkNotNullParameter(list, "rects");
                                    PageTextLayer pageTextLayer2 = editView.textLayer;
                                    if (pageTextLayer2 != null) {
                                        PdfMarkup pdfMarkup2 = pageTextLayer2.markup;
                                        pdfMarkup2.write(currentPage, i, selectionRect, list, 12);
                                        PageCache pageCache2 = pageTextLayer2.pageCache;
                                        pageCache2.setDirty(true);
                                    }
                                    editView.flushEdits();
                                } else if (value == 3) {
                                    int i = editView.getEditInfo(PEditView.EditType.UNDERLINE).id;
                                    Intrinsics.checkNotNullParameter(list, "rects");
                                    // Only for underline, each selection rectangle's top is
                                    // reduced by 2 in place before it is written.
                                    for (RectF rectF : list) {
                                        rectF.top -= 2;
                                    }
                                    PageTextLayer pageTextLayer3 = editView.textLayer;
                                    if (pageTextLayer3 != null) {
                                        PdfMarkup pdfMarkup3 = pageTextLayer3.markup;
                                        pdfMarkup3.write(currentPage, i, selectionRect, list, 10);
                                        PageCache pageCache3 = pageTextLayer3.pageCache;
                                        pageCache3.setDirty(true);
                                    }
                                    editView.flushEdits();
                                }
                            } else {
                                ReadingEditController.copySelectedText(annotSelectTool, editView);
                            }
                            // Any index outside 0 to 3 writes nothing but still resets the
                            // selection and closes the popup.
                            annotSelectTool.onReset(editView);
                            popup.dismiss();
                        }
                        return Unit.INSTANCE;
                    }
                }
                break;
            }
            // Every kind other than 0 lands here; the EditType passed in is only null-checked, and
            // the captured one is handed to the callback.
            default: {
                PEditView.EditType editType = (PEditView.EditType) obj;
                ToolHandler callback = (ToolHandler) obj2;
                int color = PEditView.DEFAULT_COLOR;
                PEditView view = (PEditView) this.outer;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(editType, "<unused var>");
                Intrinsics.checkNotNullParameter(callback, "callback");
                callback.handle(view, (PEditView.EditType) this.captured);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
