/*
 * A Function0 whose invoke result is picked by index. Cases 0 and 3 return whether Billing
 * disallows payment. Case 1 passes the IO dispatcher and the scope from CoroutineScopes.get()
 * through ษ to CoroutineUtils.start. Case 2 and the default build dialogs, and case 4 logs an
 * analytics event and returns Unit.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.utils.WordLoadingDialog;

public final class LazyProvider implements Function0 {
    public final int index;

    public LazyProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0 -> {
                // Returns a boxed Boolean that is true when payment is not allowed.
                return !Billing.INSTANCE.isPayAllowed();
            }

            case 1 -> {
                AbsScope coroutineContext = CoroutineScopes.get();
                return CoroutineUtils.start(kotlin.coroutines.ue14.ue15.ue15_2.ษ(Dispatchers.getIO(), coroutineContext));
            }

            case 2 -> {
                return new ContentChangeDialog();
            }

            case 3 -> {
                return !Billing.INSTANCE.isPayAllowed();
            }

            case 4 -> {
                AnalyticsLogger.logEvent("signature_function", "exposure", "sign_bottom_exposure");
                return Unit.INSTANCE;
            }

            default -> {
                WordLoadingDialog openFileLoadingDialog = new WordLoadingDialog();
                // Every index other than 0 through 4 lands here and gets a loading dialog showing
                // the OCR recognizing tip.
                openFileLoadingDialog.tipsResId = pdf.document.scanner.pro.R.string.tips_edit_ocr_recognize_loading;
                return openFileLoadingDialog;
            }
        }
    }
}
