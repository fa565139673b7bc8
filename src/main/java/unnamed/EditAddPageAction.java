/*
 * Zero-argument function bound to an EditFragment whose result depends on kind. Kind 0 turns on
 * cropping and returns Unit. Any other kind builds a two-button add-page bottom dialog, with
 * buttons for taking another photo or selecting from photos, and returns it without showing it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.utils.DialogHelper;

public final class EditAddPageAction implements Function0 {

    /**
     * 0 enables cropping; every other value builds the dialog.
     */
    public final int kind;
    public final EditFragment fragment;

    public EditAddPageAction(EditFragment editFragment, int kind) {
        this.kind = kind;
        this.fragment = editFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseShareFragment documentFragment = this.fragment;
                Intrinsics.checkNotNullParameter(documentFragment, "this$0");
                documentFragment.cropEnabled = true;
                return Unit.INSTANCE;
            default:
                EditFragment editFragment = this.fragment;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                Context context = editFragment.getContext();
                // Without an attached context no dialog can be built, so null is returned instead.
                if (context == null) {
                    return null;
                }
                // Each button carries its text, its icon and a click handler bound to the same
                // fragment.
                return new DialogHelper.MultiBtnBottomDialog<>(context, pdf.document.scanner.pro.R.string.edit_add_page,
                        new DialogHelper.MutilBottomBtn<>(pdf.document.scanner.pro.R.string.edit_take_another_photo,
                                pdf.document.scanner.pro.R.drawable.icon_system_camera_black,
                                new EditFragmentClickHandler(editFragment, 0)),
                        new DialogHelper.MutilBottomBtn<>(pdf.document.scanner.pro.R.string.edit_select_from_photos,
                                pdf.document.scanner.pro.R.drawable.icon_system_album_black,
                                new CallbackFunction(editFragment, 1)));
        }
    }
}
