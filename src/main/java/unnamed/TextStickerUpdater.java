/*
 * Click callback for a text sticker. It opens the owning TextStickerTool's edit dialog for the
 * captured PEditView and sticker, fills the tool's EditText with the sticker's current text, and
 * puts the cursor at the end. The clicked view passed to invoke must be non-null, but only the
 * captured sticker is used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.widget.EditText;

import com.lanredex.pdfsdk.reader.PEditView;
import com.lanredex.pdfsdk.reader.TextStickerTool;
import com.lanredex.pdfsdk.reader.function.addtext.TextStickerView;

public final /* synthetic */ class TextStickerUpdater implements Function1 {
    public final   TextStickerTool owner;
    public final   PEditView target;
    public final   TextStickerView textStickerView;

    public TextStickerUpdater(TextStickerTool textStickerTool, PEditView pEditView,
                              TextStickerView textStickerView) {
        owner = textStickerTool;
        target = pEditView;
        this.textStickerView = textStickerView;
    }

    @Override
    public final Object invoke(Object p0) {
        final TextStickerView buttonBase = (TextStickerView) p0;
        final TextStickerTool this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final PEditView $target = target;
        Intrinsics.checkNotNullParameter($target, "$target");
        final TextStickerView $textStickerView = textStickerView;
        Intrinsics.checkNotNullParameter($textStickerView, "$textStickerView");
        Intrinsics.checkNotNullParameter(buttonBase, "it");
        final int i = TextStickerTool.DEFAULT_ID;
        // editText is read only after the dialog is shown, and is null-checked because the field
        // may be unset.
        this$0.showEditDialog($target, $textStickerView);
        final EditText editText = this$0.editText;
        if (editText != null) {
            editText.setText($textStickerView.getText());
        }
        if (editText != null) {
            final Editable text = editText.getText();
            // Places the cursor after the last character; for example, "Hello" gives 5. An empty
            // editable gives 0.
            editText.setSelection(text != null ? ((CharSequence) text).length() : 0);
        }
        return Unit.INSTANCE;
    }
}
