/*
 * One View.OnClickListener class serves many screens, and each instance's kind picks one of nine
 * branches (0 to 8 and default). Each branch casts target to its own type, so a target that does
 * not match its kind fails with a ClassCastException on click. The branches dismiss dialogs, print
 * the current PDF, persist the chosen export language, forward item and tag clicks to callbacks,
 * and pop or navigate fragments. Some branches also log an analytics event.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.print.PrintManager;
import android.view.View;

import com.zalratec.pdf.function.export.lang.ExportLangModel;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.ocr.OCRResultFragment;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.widget.ScrollTextResultView;

/**
 * Shared click listener; {@code kind} selects which action runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Any value outside 0 to 8 falls to the default branch, which expects an ErrorDialog.
     */
    public final int kind;
    public final Object target;

    /**
     * The arguments come as target first and kind second, which is the reverse of the field order.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog = (Dialog) target;
                // Fails fast if the target is null.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }

            case 1: {
                ((TapTarget) target).dismissTarget();
                break;
            }

            case 2: {
                EditFragment fragment = (EditFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With changeBottomTab set, the static document from HistoryItemFragment2 is
                // printed instead of the fragment's own pdfInfo.
                PdfDocument pdfDoc = fragment.changeBottomTab ? HistoryItemFragment2.pdfItem : fragment.pdfInfo;
                if (pdfDoc != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        String fileName = pdfDoc.secondName;
                        String pdfPath = pdfDoc.pdfPath;
                        Object systemService = context.getSystemService("print");
                        // If the service is not a PrintManager, printing is skipped but the result
                        // page still opens.
                        PrintManager printManager = systemService instanceof PrintManager ? (PrintManager) systemService : null;
                        PdfOperationHelper.PdfPrintAdapter printAdapter = new PdfOperationHelper.PdfPrintAdapter(fileName, pdfPath);
                        if (printManager != null) {
                            printManager.print("Print", printAdapter, null);
                        }
                        fragment.openResultPage();
                    }
                }
                // These steps run even when there was no document or context to print.
                fragment.isFirstEntry = false;
                Dialog saveDialog = fragment.getSaveDialog();
                if (saveDialog != null) {
                    saveDialog.dismiss();
                }
                AnalyticsLogger.logEvent("edit_save_success_dialog_button_click", "action", "edit_save_success_dialog_print_button_click");
                break;
            }

            case 3: {
                ExportLangFragment fragment = (ExportLangFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ExportLangModel viewModel = fragment.ocrLangViewModel;
                if (viewModel == null) {
                    // This throws when the lateinit view model was never assigned, so the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("ocrLangViewModel");
                    throw null;
                }
                OcrLanguageAdapter adapter = fragment.settingAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingAdapter");
                    throw null;
                }
                String selectedLang = adapter.selectedLanguage;
                Intrinsics.checkNotNullParameter(selectedLang, "data");
                // The selection is written and committed before the view model refreshes and
                // publishes it.
                SharedPrefsManager.MmkvPreferences mPreferences = SharedPrefsManager.defaultStore();
                mPreferences.putString("export_selected_lang_code", selectedLang);
                mPreferences.commit();
                viewModel.refresh();
                // postValue hands the value to observers on the main thread later, not
                // immediately.
                viewModel.selectedLanguage.postValue(selectedLang);
                BaseFragment.ensureBackStackEntry(fragment);
                break;
            }

            case 4: {
                ItemAdapter.ItemViewHolder holder = (ItemAdapter.ItemViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function2<View, Integer, Unit> itemClickListener = holder.onItemClick;
                if (itemClickListener != null) {
                    // getAdapterPosition is passed on unchanged and can be NO_POSITION (-1) if the
                    // holder is no longer bound.
                    itemClickListener.invoke(view, holder.getAdapterPosition());
                }
                break;
            }

            case 5: {
                SaveSuccessDialogFragment fragment = (SaveSuccessDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseFragment.ensureBackStackEntry(fragment);
                break;
            }

            case 6: {
                OCRResultFragment fragment = (OCRResultFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.finishAndNavigate();
                // The dialog comes from getOcrState and is dismissed after navigation has started.
                Dialog dialog = fragment.getOcrState();
                if (dialog != null) {
                    dialog.dismiss();
                }
                AnalyticsLogger.logEvent("ocr_save_success_dialog_button_click", "action", "ocr_save_success_dialog_close_button_click");
                break;
            }

            case 7: {
                TagPresenter presenter = (TagPresenter) target;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Object tagObj = view.getTag();
                // Views whose tag is not an ItemTag are ignored.
                ItemTag tag = tagObj instanceof ItemTag ? (ItemTag) tagObj : null;
                if (tag != null) {
                    TagPresenter.Listener listener = presenter.listener;
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                }
                break;
            }

            case 8: {
                int i = ScrollTextResultView.DEFAULT_STYLE;
                ScrollTextResultView resultView = (ScrollTextResultView) target;
                Intrinsics.checkNotNullParameter(resultView, "this$0");
                Function0<Unit> langSetClickListener = resultView.langSetClickListener;
                if (langSetClickListener != null) {
                    langSetClickListener.invoke();
                }
                break;
            }

            default: {
                // The dialog is dismissed before its callback runs, so the callback sees the
                // dialog already closed.
                ErrorDialog dialog = (ErrorDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                Function0<Unit> callback = dialog.callback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
        }
    }
}
