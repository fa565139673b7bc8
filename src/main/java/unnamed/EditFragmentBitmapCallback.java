/*
 * Receives a loaded bitmap and shows it in the image view of the edit fragment's save dialog. When
 * there is no dialog the bitmap is dropped; the lookup relies on the dialog's layout containing
 * that view id.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.compat.R;
import com.obmeren.pdf.function.edit.EditFragment;

public final class EditFragmentBitmapCallback implements BitmapCache.BitmapCallback {
    public final EditFragment fragment;

    public EditFragmentBitmapCallback(EditFragment editFragment) {
        this.fragment = editFragment;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        Dialog dialog = this.fragment.getSaveDialog();
        if (dialog != null) {
            ImageView imageView = dialog.findViewById(R.id.image_view);
            imageView.setImageBitmap(bitmap);
        }
    }
}
