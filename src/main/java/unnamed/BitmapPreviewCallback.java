/*
 * Shows a loaded bitmap in the image view of the OCR result fragment's dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.compat.R;
import com.obmeren.pdf.function.ocr.OCRResultFragment;

public final class BitmapPreviewCallback implements BitmapCache.BitmapCallback {
    public final OCRResultFragment fragment;

    public BitmapPreviewCallback(OCRResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // getOcrState may return null when no dialog is showing, and the bitmap is then dropped; a
        // dialog without image_view fails with NullPointerException on the call.
        Dialog dialog = fragment.getOcrState();
        if (dialog != null) {
            ((ImageView) dialog.findViewById(R.id.image_view)).setImageBitmap(bitmap);
        }
    }
}
