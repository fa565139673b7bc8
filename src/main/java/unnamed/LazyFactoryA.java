/*
 * Builds one of two multi-button dialogs for a share fragment on demand, chosen by menuType. A
 * value of 0 gives an export dialog with Word and text buttons; any other value gives a share
 * dialog with PDF, JPG, Word and text buttons. Each button pairs a string resource and a drawable
 * with one or three action objects. invoke returns null when the fragment has no context, so
 * callers must handle a missing dialog.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.ui.ExportTextClickListener;
import com.obmeren.pdf.ui.OcrShareClickListener;
import com.obmeren.pdf.ui.OcrWordClickListener;

/**
 * The result of invoke depends only on the two final fields, which are fixed at construction.
 */
public final class LazyFactoryA implements Function0 {
    /**
     * A value of 0 selects the export dialog; every other value, for example 1 or -1, falls
     * through to the default share dialog.
     */
    public final int menuType;
    public final BaseShareFragment owner;

    public LazyFactoryA(BaseShareFragment instance, int menuType) {
        this.menuType = menuType;
        this.owner = instance;
    }

    @Override
    public final Object invoke() {
        // Stays null unless the fragment currently has a context.
        InputDialogs.MultiButtonDialog result = null;
        switch (menuType) {
            case 0:
                BaseShareFragment fragment1 = this.owner;
                // Throws if the owning fragment is null, before any dialog is built.
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                // getContext is null while the fragment is detached; in that case no dialog is
                // created and null is returned.
                Context context = fragment1.getContext();
                if (context != null) {
                    ExportWordSupplier wordSupplier = new ExportWordSupplier(0);
                    PathHasDrawListener shareActionProvider = new PathHasDrawListener(context, 1);
                    OcrWordClickListener ocrShareListener = new OcrWordClickListener(fragment1);
                    // The array holds Word at index 0 and text at index 1.
                    InputDialogs.MultiButton[] buttons2 = new InputDialogs.MultiButton[2];
                    // Uses the five-argument MultiButton form: label and icon, then three objects,
                    // the last being a click listener that holds the fragment.
                    buttons2[0] = new InputDialogs.MultiButton<>(pdf.document.scanner.pro.R.string.edit_export_word, pdf.document.scanner.pro.R.drawable.icon_system_word, wordSupplier, shareActionProvider, ocrShareListener);
                    LazyFactoryB contextSupplier1 = new LazyFactoryB(0);
                    ExportTxtPremiumAction actionCallback = new ExportTxtPremiumAction(context, 0);
                    ExportTextClickListener textClickListener = new ExportTextClickListener(fragment1);
                    buttons2[1] = new InputDialogs.MultiButton<>(pdf.document.scanner.pro.R.string.edit_export_txt, pdf.document.scanner.pro.R.drawable.icon_system_text, contextSupplier1, actionCallback, textClickListener);
                    // The dialog gets the export title string and both buttons.
                    result = new InputDialogs.MultiButtonDialog<>(context, pdf.document.scanner.pro.R.string.edit_export, buttons2);
                }
                return result;
            default:
                BaseShareFragment subscribeDialog = this.owner;
                Intrinsics.checkNotNullParameter(subscribeDialog, "this$0");
                // Follows the same null-context rule as case 0.
                Context context1 = subscribeDialog.getContext();

                if (context1 != null) {
                    ShareAction mutlibtn1 = new ShareAction(subscribeDialog, 0);
                    // The PDF and JPG buttons use the three-argument form with a single action
                    // object each, unlike the Word and text buttons.
                    InputDialogs.MultiButton pdfShareBtn = new InputDialogs.MultiButton<>(pdf.document.scanner.pro.R.string.edit_share_pdf, pdf.document.scanner.pro.R.drawable.icon_system_pdf, mutlibtn1);
                    ShareJpgAction mutlibtn2 = new ShareJpgAction(subscribeDialog);
                    InputDialogs.MultiButton jpgShareBtn = new InputDialogs.MultiButton<>(pdf.document.scanner.pro.R.string.edit_share_jpg, pdf.document.scanner.pro.R.drawable.icon_system_jpg, mutlibtn2);
                    LazyProvider mutlibtn3 = new LazyProvider(0);
                    ContextSupplier mutlibtn4 = new ContextSupplier(context1, 0);
                    OcrShareClickListener mutlibtn5 = new OcrShareClickListener(subscribeDialog);
                    InputDialogs.MultiButton shareToOcrBtn = new InputDialogs.MultiButton<>(pdf.document.scanner.pro.R.string.edit_share_word, pdf.document.scanner.pro.R.drawable.icon_system_word, mutlibtn3, mutlibtn4, mutlibtn5);
                    ContentChangeDialogFactory mutlibtn6 = new ContentChangeDialogFactory(0);
                    LtPointProvider mutlibtn7 = new LtPointProvider(context1, 1);
                    // The text button reuses ShareAction with argument 1, while the PDF button
                    // uses argument 0.
                    InputDialogs.MultiButton shareTxtBtn = new InputDialogs.MultiButton<>(pdf.document.scanner.pro.R.string.edit_share_txt, pdf.document.scanner.pro.R.drawable.icon_system_text, mutlibtn6, mutlibtn7, new ShareAction(subscribeDialog, 1));

                    // The four buttons are passed in the order PDF, JPG, Word, text.
                    final InputDialogs.MultiButtonDialog dialog2 = new InputDialogs.MultiButtonDialog<>(context1, pdf.document.scanner.pro.R.string.edit_choose_format,
                            new InputDialogs.MultiButton[]{pdfShareBtn, jpgShareBtn, shareToOcrBtn, shareTxtBtn});
                    // Only the share dialog gets a dismiss callback; the export dialog from case 0
                    // has none.
                    dialog2.dismissCallback = new LazyFactoryC(subscribeDialog, 1);
                    result = dialog2;
                }

                return result;
        }

    }
}
