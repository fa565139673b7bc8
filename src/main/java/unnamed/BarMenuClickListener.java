/*
 * Handles a pick from the edit popup's menu, with the chosen index as the second argument. Index 0
 * opens tool panel 3, hides the bar's extra layout and, when the controller has a pdfDocument,
 * adds a text sticker to the reading view's pdfContent at the controller's last touch coordinates;
 * index 1 opens tool panel 4. The popup is then dismissed and Unit returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.lanredex.pdfsdk.reader.PEditView;
import com.lanredex.pdfsdk.reader.TextStickerTool;
import com.zalratec.pdf.doceditbar.DocEditBar;

public final class BarMenuClickListener implements Function2 {
    public final DocEditBar bar;
    public final ReadingEditController parent;
    public final EditPopup popup;

    public BarMenuClickListener(DocEditBar bar, ReadingEditController parent, EditPopup popup) {
        this.bar = bar;
        this.parent = parent;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; the second must be an Integer or this cast throws.
        int intValue = ((Integer) obj2).intValue();
        DocEditBar bar = this.bar;
        ReadingEditController controller = this.parent;
        EditPopup popupWindow = this.popup;
        Intrinsics.checkNotNullParameter(bar, "$bar");
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(popupWindow, "$this_apply");
        if (intValue == 0) {
            bar.openToolPanel(3);
            DocEditBar.showExtraLayout(bar, false);
            TextStickerTool textStickerTool = controller.pdfDocument;
            if (textStickerTool != null) {
                ReadingViewBinding readingViewBinding = controller.fragment.binding;
                // Throws a NullPointerException if the fragment's binding is null at the time of
                // the pick.
                Intrinsics.checkNotNull(readingViewBinding);
                PEditView pdfContent = readingViewBinding.pdfContent;
                Intrinsics.checkNotNullExpressionValue(pdfContent, "pdfContent");
                textStickerTool.addSticker(pdfContent, controller.touchX, controller.touchY);
            }
        } else if (intValue == 1) {
            bar.openToolPanel(4);
        }
        // Runs for every index, including ones other than 0 and 1.
        popupWindow.dismiss();
        return Unit.INSTANCE;
    }
}
