/*
 * Zero-argument function bound to an EditFragment: kind 0 lowers the signature count and refreshes
 * the banner, and any other kind shows the sign dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.ui.BaseShareFragment;

public final class EditSignatureAction implements Function0 {

    public final int kind;
    public final EditFragment fragment;

    public EditSignatureAction(EditFragment editFragment, int i) {
        this.kind = i;
        this.fragment = editFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseShareFragment documentFragment = this.fragment;
                Intrinsics.checkNotNullParameter(documentFragment, "this$0");
                // The count is lowered before refreshBannerVisibility runs, so the refresh sees
                // the new value.
                documentFragment.signatureCount--;
                documentFragment.refreshBannerVisibility(null);
                return Unit.INSTANCE;
            default:
                EditFragment editFragment = this.fragment;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                InputDialogs.MultiButtonDialog multiButtonDialog = (InputDialogs.MultiButtonDialog) editFragment.signDialog.getValue();
                // If the dialog value is null, the dialog step is skipped and Unit is still
                // returned.
                if (multiButtonDialog != null) {
                    multiButtonDialog.show();
                }
                return Unit.INSTANCE;
        }
    }
}
