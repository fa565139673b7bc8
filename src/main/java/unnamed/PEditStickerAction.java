/*
 * A Kotlin Function1 callback that captures a text sticker tool, a target edit view and a sticker
 * view. When invoked, it checks that every captured value and its argument are non-null, then
 * opens the tool's edit dialog for the captured target and sticker view and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.lanredex.pdfsdk.reader.PEditView;
import com.lanredex.pdfsdk.reader.TextStickerTool;
import com.lanredex.pdfsdk.reader.function.addtext.TextStickerView;

public final class PEditStickerAction implements Function1 {
    public final TextStickerTool owner;
    public final PEditView target;
    public final TextStickerView textStickerView;

    public PEditStickerAction(TextStickerTool textStickerTool, PEditView pEditView, TextStickerView textStickerView) {
        this.owner = textStickerTool;
        this.target = pEditView;
        this.textStickerView = textStickerView;
    }

    @Override
    public final Object invoke(Object obj) {
        TextStickerView it = (TextStickerView) obj;
        TextStickerTool textStickerTool = this.owner;
        PEditView pEditView = this.target;
        TextStickerView textStickerView = this.textStickerView;
        Intrinsics.checkNotNullParameter(textStickerTool, "this$0");
        Intrinsics.checkNotNullParameter(pEditView, "$target");
        Intrinsics.checkNotNullParameter(textStickerView, "$textStickerView");
        // The argument is only null-checked. The dialog gets the captured textStickerView, not
        // this one.
        Intrinsics.checkNotNullParameter(it, "it");
        // Each Intrinsics check above fails on null before the dialog opens.
        textStickerTool.showEditDialog(pEditView, textStickerView);
        return Unit.INSTANCE;
    }
}
