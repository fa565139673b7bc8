/*
 * Single View.OnClickListener shared by several dialogs, fragments and widgets. The int type given
 * at construction picks the handler, and target must be the object that handler casts to. Values 0
 * to 8 each expect a specific class, and any other value falls to the UseGuideDialog handler. Each
 * handler reads callbacks or state from target, acts on them, and usually dismisses or updates the
 * target. A type that does not match the target's class fails with ClassCastException only when
 * the view is clicked.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.print.PrintManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.search.SearchView;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.ocr.OCRResultFragment;
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment;
import com.obmeren.pdf.function.pdf.PdfDocument;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs for the target.
    public final int type;
    public final Object target;

    /**
     * Arguments come in the order (target, type), the reverse of the field declarations.
     */
    public ClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts at 1 and is used only by case 2, as the new input mode.
        int i = 1;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                AiScanModeDialog aiScanModeDialog = (AiScanModeDialog) obj;
                // Throws at click time if the target is null, before any callback runs.
                Intrinsics.checkNotNullParameter(aiScanModeDialog, "this$0");
                Function0<Unit> callback = aiScanModeDialog.onConfirm;
                if (callback != null) {
                    // The confirm callback runs while the dialog is still showing; with no
                    // callback the dialog is only dismissed.
                    callback.invoke();
                }
                aiScanModeDialog.dismiss();
                return;
            case 1:
                int i2 = DocEditBar.DEFAULT_INDEX;
                DocEditBar docEditBar = (DocEditBar) obj;
                Intrinsics.checkNotNullParameter(docEditBar, "this$0");
                Function1 function1 = docEditBar.extraEntranceClickCallback;
                if (function1 != null) {
                    // Passes the negation of extraEntranceChecked, the state the entrance would
                    // switch to; this handler does not change the flag itself, and nothing happens
                    // when no callback is set.
                    function1.invoke(!docEditBar.extraEntranceChecked);
                    return;
                }
                return;
            case 2:
                MaterialDatePicker datePicker = (MaterialDatePicker) obj;
                // Confirm is enabled only when the date selection is already complete.
                datePicker.confirmButton.setEnabled(datePicker.getDateSelector().isSelectionComplete());
                datePicker.headerToggleButton.toggle();
                // Flips the input mode: 1 becomes 0, and any other value, for example 0, becomes
                // 1.
                if (datePicker.inputMode == 1) {
                    i = 0;
                }
                datePicker.inputMode = i;
                // The content description and the picker fragment are refreshed after the mode
                // change so both reflect the new mode.
                datePicker.updateToggleContentDescription(datePicker.headerToggleButton);
                datePicker.startPickerFragment();
                return;
            case 3:
                OCRResultFragment ocrResultFragment = (OCRResultFragment) obj;
                Intrinsics.checkNotNullParameter(ocrResultFragment, "this$0");
                PdfDocument pdfDocument = ocrResultFragment.pdfDocument;
                // Printing and navigation need both a document and a context, but the dialog
                // dismissal and the analytics event below run either way.
                if (pdfDocument != null) {
                    Context context = ocrResultFragment.getContext();
                    if (context != null) {
                        String str = pdfDocument.secondName;
                        String path = pdfDocument.pdfPath;
                        PrintManager printManager = null;
                        Object systemService = context.getSystemService("print");
                        // If the "print" service is not a PrintManager, nothing is printed, yet
                        // finishAndNavigate still runs.
                        if (systemService instanceof PrintManager) {
                            printManager = (PrintManager) systemService;
                        }
                        // The job is built from the document's secondName and pdfPath.
                        PdfOperationHelper.PdfPrintAdapter pdfPrintAdapter = new PdfOperationHelper.PdfPrintAdapter(str, path);
                        if (printManager != null) {
                            printManager.print("Print", pdfPrintAdapter, null);
                        }
                        ocrResultFragment.finishAndNavigate();
                    }
                }
                Dialog dialog = ocrResultFragment.getSaveSuccessDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                AnalyticsLogger.logEvent("ocr_save_success_dialog_button_click", "action", "ocr_save_success_dialog_print_button_click");
                return;
            case 4:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) obj;
                TextView textView = passwordToggleDelegate.editText;
                if (textView != null) {
                    // The cursor position is captured before the transformation changes, then
                    // restored below only when it is non-negative, since getSelectionEnd returns
                    // -1 with no selection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.editText;
                    // Toggles between masked and plain text: a password transformation is removed,
                    // and any other state gets one.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    // Refreshes the toggle icon after the text state has changed.
                    passwordToggleDelegate.refreshIconState();
                    return;
                }
                return;
            case 5:
                RateDialogHelper.RateConfirmDialog rateConfirmDialog = (RateDialogHelper.RateConfirmDialog) obj;
                Intrinsics.checkNotNullParameter(rateConfirmDialog, "this$0");
                View.OnClickListener onClickListener = rateConfirmDialog.onClickListener;
                if (onClickListener != null) {
                    // Forwards the same clicked view to the dialog's listener before dismissing
                    // it.
                    onClickListener.onClick(view);
                }
                rateConfirmDialog.dismiss();
                return;
            case 6:
                RecognizeFragment recognizeFragment = (RecognizeFragment) obj;
                Intrinsics.checkNotNullParameter(recognizeFragment, "this$0");
                BaseFragment.ensureBackStackEntry(recognizeFragment);
                return;
            case 7:
                RecorderDialogFragment recorderDialogFragment = (RecorderDialogFragment) obj;
                Intrinsics.checkNotNullParameter(recorderDialogFragment, "this$0");
                ArrayList<EditBean> arrayList = recorderDialogFragment.editBeans;
                if (arrayList != null) {
                    // Publishes the edit list to the named channel only when it exists; the dialog
                    // is dismissed either way.
                    AnalyticsTracker.Instances.INSTANCE.getChannel("jfhjag_xnnue").setValue(arrayList);
                }
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host's state has been saved.
                recorderDialogFragment.dismissAllowingStateLoss();
                return;
            case 8:
                SearchView searchView = (SearchView) obj;
                // Empties the text of รฑ before calling ส().
                searchView.รฑ.setText("");
                searchView.ส();
                return;
            default:
                // Reached by every type outside 0 to 8.
                UseGuideDialog useGuideDialog = (UseGuideDialog) obj;
                Intrinsics.checkNotNullParameter(useGuideDialog, "this$0");
                Function0<Unit> callback2 = useGuideDialog.bindingHolder;
                // The stored callback runs before the dialog is dismissed.
                if (callback2 != null) {
                    callback2.invoke();
                }
                useGuideDialog.dismiss();
                // The binding is read again before each step; any null read throws the
                // uninitialized-property exception for "binding".
                GuideDialogBinding guideDialogBinding = useGuideDialog.binding;
                if (guideDialogBinding != null) {
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) guideDialogBinding.lottieView;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.ฬ();
                    }
                    GuideDialogBinding guideDialogBinding2 = useGuideDialog.binding;
                    if (guideDialogBinding2 != null) {
                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) guideDialogBinding2.lottieView;
                        if (lottieAnimationView2 != null) {
                            lottieAnimationView2.refreshDrawableState();
                        }
                        GuideDialogBinding guideDialogBinding3 = useGuideDialog.binding;
                        if (guideDialogBinding3 != null) {
                            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) guideDialogBinding3.lottieView;
                            if (lottieAnimationView3 != null) {
                                // 8 is View.GONE, which hides the animation and removes it from
                                // layout.
                                lottieAnimationView3.setVisibility(8);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
