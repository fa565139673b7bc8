/*
 * Two-argument callback bound to a PEditView and a Canvas: given an edit type and a ToolHandler,
 * it looks up that type's edit state on the view, has the handler draw with the view, canvas and
 * state, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;

import com.lanredex.pdfsdk.reader.PEditView;

public final class PdfEditAction implements Function2 {

    public final PEditView view;
    public final Canvas canvas;

    public PdfEditAction(PEditView pEditView, Canvas canvas) {
        this.view = pEditView;
        this.canvas = canvas;
    }

    /**
     * The arguments must be an EditType and a ToolHandler; wrong types fail the casts, and nulls
     * throw at the checks below.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PEditView.EditType editType = (PEditView.EditType) obj;
        ToolHandler toolHandler = (ToolHandler) obj2;
        int i = PEditView.INIT_MARKER;
        PEditView pEditView = this.view;
        Canvas canvas = this.canvas;
        Intrinsics.checkNotNullParameter(pEditView, "this$0");
        Intrinsics.checkNotNullParameter(editType, "type");
        Intrinsics.checkNotNullParameter(toolHandler, "callback");
        PEditView.EditState editState = pEditView.getEditState(editType);
        toolHandler.draw(pEditView, canvas, editState);
        return Unit.INSTANCE;
    }
}
