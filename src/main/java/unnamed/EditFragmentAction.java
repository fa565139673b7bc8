/*
 * Function0 for an EditFragment whose kind picks one of two actions. Kind 0 builds a delete-all
 * confirmation dialog with its four texts and a callback to the fragment, or returns null when the
 * fragment has no context. Any other kind hides the cover view. If a one-time preference flag is
 * set, it also moves the pager to the last page and clears the flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.function.edit.EditFragment;

public final /* synthetic */ class EditFragmentAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EditFragment fragment;

    /**
     * kind 0 selects the dialog builder; any other value selects the cover-hiding action.
     */
    public /* synthetic */ EditFragmentAction(EditFragment editFragment, int i) {
        this.kind = i;
        this.fragment = editFragment;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final EditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // A detached fragment has no context, so no dialog is built and the caller gets
                // null.
                if (context == null) {
                    return null;
                }
                ConfirmDialogs.DeleteConfirmDialog deleteConfirmDialog = new ConfirmDialogs.DeleteConfirmDialog(context);
                String title = ResourceUtils.getString(pdf.document.scanner.pro.R.string.capture_fragment_delete_all_photo_dialog_title);
                String message = ResourceUtils.getString(pdf.document.scanner.pro.R.string.capture_fragment_delete_all_photo_dialog_desc);
                String negative = ResourceUtils.getString(pdf.document.scanner.pro.R.string.capture_fragment_delete_all_photo_dialog_no);
                String positive = ResourceUtils.getString(pdf.document.scanner.pro.R.string.capture_fragment_delete_all_photo_dialog_yes);
                deleteConfirmDialog.titleText = title;
                deleteConfirmDialog.messageText = message;
                deleteConfirmDialog.negativeText = negative;
                deleteConfirmDialog.positiveText = positive;
                deleteConfirmDialog.listener = new EditFragmentCallback(fragment, 1);
                return deleteConfirmDialog;
            default:
                EditFragment editFragment = this.fragment;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                View view = editFragment.cover;
                // A lateinit field: reading it before the fragment sets it throws instead of
                // returning null.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cover");
                    throw null;
                }
                // 8 is View.GONE, so the cover also stops taking layout space.
                view.setVisibility(8);
                PrefsHelper.instance.getClass();
                if (PrefsHelper.getPreferences().getBoolean("kskdfkdwekgjdfwjenv", false)) {
                    ViewPager2 viewPager2 = editFragment.viewPager2;
                    if (viewPager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
                        throw null;
                    }
                    viewPager2.setCurrentItem(editFragment.getLastPageIndex());
                    // Reset the flag so the jump to the last page happens once each time the flag
                    // is set.
                    PrefsHelper.getPreferences().putBoolean("kskdfkdwekgjdfwjenv", false);
                }
                return Unit.INSTANCE;
        }
    }
}
