/*
 * Serves as a two-argument callback whose behavior is picked by kind, with owner and extra cast to
 * different types in each branch. Kind 0 handles a choice from the annotation popup menu. It reads
 * the controller's selected annotation, the fragment's PDF view, the selection tool and the edit
 * bar, then does one of three things: switches the edit bar into color editing for that
 * annotation, deletes the annotation from the current page, or opens the selection for editing. It
 * then dismisses the popup. Any other kind asks the PDF view for the edit state of a given type
 * and lets a tool handler draw it on the canvas held in extra. Both branches return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.lanredex.pdfsdk.core.PdfiumSDK;
import com.lanredex.pdfsdk.reader.AnnotDetector;
import com.lanredex.pdfsdk.reader.AnnotSelectTool;
import com.lanredex.pdfsdk.reader.PEditView;
import com.zalratec.pdf.doceditbar.CheckableHorizontalRV;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.zalratec.pdf.function.read.ReadingFragment;

public final class ColorMenuClickListener implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the popup menu handler, any other value for the drawing
     * handler.
     */
    public final int kind;
    /**
     * Cast in invoke to ReadingEditController when kind is 0 and to PEditView otherwise; a null
     * owner makes invoke throw in either branch.
     */
    public final Object owner;
    /**
     * Cast to EditPopup when kind is 0 and to Canvas otherwise; for kind 0 a null popup makes
     * invoke throw.
     */
    public final Object extra;

    public ColorMenuClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    final public Object invoke(Object first, Object second) {
        // Copies the fields into locals so each branch can cast them to its own types.
        Object extra = this.extra;
        Object owner = this.owner;
        Object phi;
        switch (kind) {
            case 0 -> {
                // Here first is the clicked menu row and second its position, which picks the
                // action below.
                View view = (View) first;
                int which = (Integer) second;
                ReadingEditController controller = (ReadingEditController) owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                PopupWindow $this$apply = (EditPopup) extra;
                Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
                // With no annotation selected nothing happens and the popup stays open.
                AnnotDetector.DetectedAnnot annot = controller.selectedAnnot;
                if(annot == null) {
                    Unit unit = Unit.INSTANCE;
                    phi = unit;
                }
                else {
                    ReadingFragment fragment = controller.fragment;
                    {
                        // checkNotNull throws if the fragment's view binding is null, so this path
                        // expects the fragment's view to exist.
                        ReadingViewBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        PEditView pFormView = binding.pdfView;
                        // If the PDF view, selection tool or edit bar is missing, the click is
                        // ignored and the popup is not dismissed.
                        if(pFormView != null) {
                            AnnotSelectTool annotSelectTool = controller.selectTool;
                            if(annotSelectTool != null) {
                                ReadingViewBinding readingViewBinding = fragment.binding;
                                Intrinsics.checkNotNull(readingViewBinding);
                                DocEditBar editBar = (DocEditBar) readingViewBinding.editBarContainer.root;
                                if(editBar != null) {
                                    // menu position: 0 edits the color, 1 removes the annotation
                                    switch(which) {
                                        // Positions other than 0, 1 and 2 run no action, but the
                                        // popup is still dismissed after the switch.
                                        case 0:
                                            {
                                                // Marks the controller as editing a color, then
                                                // calls select with -1 before the tool and style
                                                // flags are cleared.
                                                controller.colorEditing = true;
                                                editBar.select(-1);
                                                // After clearing toolActive, and again after
                                                // clearing styleActive, an expanded extra layout is
                                                // made visible and an animateView call is posted to
                                                // run on the view's queue.
                                                editBar.toolActive = false;
                                                if(editBar.extraExpanded) {
                                                    View extraLayout = editBar.extraLayout;
                                                    if(extraLayout == null) {
                                                        // An unset extraLayout throws here; the throw null
                                                        // after it is never reached.
                                                        Intrinsics.throwUninitializedPropertyAccessException("extraLayout");
                                                        throw null;
                                                    }
                                                    extraLayout.setVisibility(0);
                                                    extraLayout.post(() -> DocEditBar.animateView(extraLayout, editBar, true, false));
                                                }
                                                editBar.styleActive = false;
                                                if(editBar.extraExpanded) {
                                                    View extraLayout = editBar.extraLayout;
                                                    if(extraLayout == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("extraLayout");
                                                        throw null;
                                                    }
                                                    extraLayout.setVisibility(0);
                                                    extraLayout.post(() -> DocEditBar.animateView(extraLayout, editBar, true, false));
                                                }
                                                // Hides the alpha bar first; it is shown again at
                                                // the end, set to the annotation's color.
                                                DocEditBar.showAlphaBar(editBar, false);
                                                ExtraEntranceHolder extraEntranceHolder = editBar.extraEntrance;
                                                if(extraEntranceHolder == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("extraEntrance");
                                                    throw null;
                                                }
                                                {
                                                    // Makes the extra entrance row visible and posts its
                                                    // runnable so it runs after the current view work.
                                                    View view1 = extraEntranceHolder.getRoot();
                                                    view1.setVisibility(0);
                                                    view1.post(new ExtraLayoutPostRunnable(view1, editBar, false, false));
                                                }
                                                {
                                                    CheckableHorizontalRV checkableHorizontalRV = editBar.colorList;
                                                    if(checkableHorizontalRV == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("colorList");
                                                        throw null;
                                                    }
                                                    // Clears the checked entry in the color list so no
                                                    // preset color appears chosen.
                                                    checkableHorizontalRV.clearCheck();
                                                }
                                                // Seeds the alpha bar from the annotation's ARGB
                                                // color; for 0x80FF0000, Color.alpha gives 128.
                                                int color = annot.color;
                                                editBar.setAlphaBarColor(color);
                                                editBar.setAlphaBarAlpha(Color.alpha(color));
                                                DocEditBar.showAlphaBar(editBar, true);
                                            }
                                            break;
                                        case 1:
                                            {
                                                int annotId = annot.index;
                                                // An index of -1 skips removal, but the selection is
                                                // still ended below.
                                                if(annotId != -1) {
                                                    PageTextLayer pageTextLayer = pFormView.textLayer;
                                                    if(pageTextLayer != null) {
                                                        // Removal uses the page currently shown in the view,
                                                        // and the text layer is reloaded afterwards so it
                                                        // matches the changed page.
                                                        int page = pFormView.getCurrentPage();
                                                        PdfiumSDK pdfiumSDK = pageTextLayer.document.sdk;
                                                        pdfiumSDK.nativeRemoveAnnot(pdfiumSDK.getPagePtr(page), annotId);
                                                        pageTextLayer.reload(true);
                                                    }
                                                    // The view is refreshed whenever the index is valid,
                                                    // even when it has no text layer.
                                                    pFormView.refresh();
                                                }
                                                annotSelectTool.endSelection(pFormView);
                                            }
                                            break;
                                        case 2:
                                            {
                                                // Position 2 opens the selection for editing before
                                                // the selection is ended.
                                                ReadingEditController.editSelection(annotSelectTool, pFormView);
                                                annotSelectTool.endSelection(pFormView);
                                            }
                                            break;
                                    }
                                    ((PopupWindow) $this$apply).dismiss();
                                    Unit unit = Unit.INSTANCE;
                                    phi = unit;
                                }
                                else phi = Unit.INSTANCE;
                            }
                            else phi = Unit.INSTANCE;
                        }
                        else phi = Unit.INSTANCE;
                    }
                }
            }
            default -> {
                // In this branch first is the edit type, second the tool handler that draws it,
                // and extra the target canvas.
                PEditView.EditType type = (PEditView.EditType) first;
                ToolHandler callback = (ToolHandler) second;
                int ignored = PEditView.defaultEditMode;
                PEditView _this_ = (PEditView) owner;
                Intrinsics.checkNotNullParameter(_this_, "this$0");
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(callback, "callback");
                // Looks up the view's state for the type and hands view, canvas and state to the
                // handler's onDraw.
                PEditView.EditState editState = _this_.getEditState(type);
                callback.onDraw(_this_, (Canvas) extra, editState);
                phi = Unit.INSTANCE;
            }
        }
        // Every path that does not throw assigns Unit, the value a Kotlin caller receives from a
        // callback with no result.
        return phi;
    }
}
