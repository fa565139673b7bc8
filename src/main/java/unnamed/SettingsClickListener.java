/*
 * One click listener shared by several screens. The constructor stores a target object and a case
 * number, and onClick casts the target to the type that case expects and runs that screen's
 * action. Cases cover a scan-mode dialog callback, e-mail sharing from the edit screen, saving
 * chosen OCR languages, finishing an OCR save, closing a recorder dialog, a SearchView call, and a
 * step back from settings. The case number must match the target's runtime type, or the cast
 * throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.search.SearchView;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.ocr.OCRResultFragment;
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel;
import com.obmeren.pdf.function.pdf.PdfDocument;

import java.util.Collection;
import java.util.Set;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 falls into the default settings
     * branch.
     */
    public final int switchCase;
    public final Object target;

    public SettingsClickListener(Object obj, int i) {
        this.switchCase = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchCase) {
            case 0:
                AiScanModeDialog modeDialog = (AiScanModeDialog) this.target;
                // Throws at once if the target is null; "this$0" is only the name used in the
                // error message.
                Intrinsics.checkNotNullParameter(modeDialog, "this$0");
                Function0<Unit> callback = modeDialog.showCallback;
                // A dialog with no callback set turns the click into a no-op.
                if (callback == null) {
                    return;
                }
                callback.invoke();
                return;
            case 1:
                EditFragment editFragment = (EditFragment) this.target;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                // When changeBottomTab is set, the document comes from the static
                // HistoryItemFragment2.pdfItem instead of the fragment's own pdfInfo.
                PdfDocument pdfDocument = editFragment.changeBottomTab ? HistoryItemFragment2.pdfItem : editFragment.pdfInfo;
                if (pdfDocument != null) {
                    Context context = editFragment.getContext();
                    // Without a document or a context, sharing and opening the result page are
                    // skipped, but the flag reset, the dialog dismissal and the analytics event
                    // still run.
                    if (context != null) {
                        PdfOperationHelper.sharePdfByEmail(context, pdfDocument.pdfPath);
                        editFragment.openResultPage();
                    }
                }
                editFragment.isFirstEntry = false;
                Dialog saveDialog = editFragment.getSaveDialog();
                if (saveDialog != null) {
                    saveDialog.dismiss();
                }
                AnalyticsLogger.logEvent("edit_save_success_dialog_button_click", "action", "edit_save_success_dialog_email_button_click");
                return;
            case 2:
                SaveSuccessDialogFragment dialogFragment = (SaveSuccessDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                OCRLangViewModel oCRLangViewModel = dialogFragment.ocrLangViewModel;
                if (oCRLangViewModel == null) {
                    // An unset property throws here, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("ocrLangViewModel");
                    throw null;
                }
                LanguageAdapter2 languageAdapter2 = dialogFragment.settingAdapter;
                if (languageAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingAdapter");
                    throw null;
                }
                // Turns the adapter's selected codes into a Set, collapsing duplicates.
                Set<String> list = CollectionsKt.toSet((Collection) (Iterable) languageAdapter2.selectedCodes);
                SharedPrefsManager.Instances.getClass();
                SharedPrefsManager.MmkvPreferences preferences = SharedPrefsManager.getPreferences();
                // Saved under fun_ocr_selected_lang_code and committed before the view model
                // receives the same set.
                preferences.putStringSet("fun_ocr_selected_lang_code", list);
                preferences.commit();
                oCRLangViewModel.selectedLangs.postValue(list);
                DialogUtils.dismissDialog(dialogFragment);
                // Mode 0 sends one bus event and any other mode sends a different one; both carry
                // the value "nothing".
                if (dialogFragment.mode == 0) {
                    LiveDataBus.Holder.INSTANCE.event("asdnus_sjnq_kkshdb").setValue("nothing");
                    return;
                } else {
                    LiveDataBus.Holder.INSTANCE.event("sadas_dlllwje_kkshdb").setValue("nothing");
                    return;
                }
            case 3:
                OCRResultFragment resultFragment = (OCRResultFragment) this.target;
                Intrinsics.checkNotNullParameter(resultFragment, "this$0");
                // finishSave runs before the dialog from getOcrState is dismissed; a null dialog
                // is skipped.
                resultFragment.finishSave();
                Dialog ocrState = resultFragment.getOcrState();
                if (ocrState != null) {
                    ocrState.dismiss();
                }
                AnalyticsLogger.logEvent("ocr_save_success_dialog_button_click", "action", "ocr_save_success_dialog_share_button_click");
                return;
            case 4:
                RecorderDialogFragment recorderDialog = (RecorderDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(recorderDialog, "this$0");
                // Allowing state loss lets the dismiss go ahead even after the host has saved its
                // state.
                recorderDialog.dismissAllowingStateLoss();
                return;
            case 5:
                SearchView searchView = (SearchView) this.target;
                int i = SearchView.ฤภ;
                searchView.ร();
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The bus event is sent before the activity check, so it goes out even when the
                // fragment has no activity.
                LiveDataBus.Holder.INSTANCE.event("sdjgkewjglwelgwelkefwg").setValue("updateCrown");
                FragmentActivity activity = settingsFragment.getActivity();
                // ดน on the object from ถย is called only when an activity exists, บย() is above
                // zero and ฦอ() is false; otherwise the click ends after the event.
                if (activity == null || activity.ถย().บย() <= 0 || activity.ถย().ฦอ()) {
                    return;
                }
                activity.ถย().ดน();
                return;
        }
    }
}
