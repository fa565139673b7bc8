/*
 * Serves as one of two callbacks for an EditFragment, picked by index. Index 0 handles a failure
 * Throwable; any other index receives a Bitmap for the adapter's first item.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.edit.EditImageAdapter;

public final class EditFragmentResultHandler implements Function1 {
    public final int index;
    public final EditFragment fragment;

    /**
     * index must match the type of the argument later passed to invoke, or the cast there throws
     * ClassCastException.
     */
    public EditFragmentResultHandler(EditFragment editFragment, int index) {
        this.index = index;
        this.fragment = editFragment;
    }

    @Override
    public final Object invoke(final Object throwableOrBitmap) {
        switch (index) {
            case 0:
                final Throwable throwable = (Throwable) throwableOrBitmap;
                final EditFragment editFragment = this.fragment;

                throwable.printStackTrace();
                String message = ResourceUtils.getString(pdf.document.scanner.pro.R.string.edit_pdf_generate_failed);
                Context context = AppContextHolder.appContext;
                // The failure message is sent as a ToastEvent wrapped in a DelayedTask through
                // EventBus, using the application context.
                EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, context, message, false)));
                editFragment.setLoadingVisible(false);
                // After the loading indicator is hidden, all three path lists are cleared,
                // discarding any partial results.
                editFragment.savedPagePaths.clear();
                editFragment.editedPaths.clear();
                editFragment.originalPaths.clear();

                BaseFragment.ensureBackStackEntry(editFragment);
                return Unit.INSTANCE;
            default:
                final Bitmap bitmap = (Bitmap) throwableOrBitmap;
                EditImageAdapter imageAdapter = this.fragment.imageAdapter;
                if (imageAdapter == null) {
                    // An unset lateinit imageAdapter throws UninitializedPropertyAccessException
                    // here; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                } else {
                    imageAdapter.previewBitmap = bitmap;
                    imageAdapter.notifyItemChanged(0);
                }
                return Unit.INSTANCE;
        }
    }
}
