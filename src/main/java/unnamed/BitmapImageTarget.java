/*
 * Image target that casts each ready resource to a Bitmap and sets it on the wrapped view, which
 * must be an ImageView or the cast throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class BitmapImageTarget extends AnimatableImageViewTarget {
    public BitmapImageTarget(View view) {
        super(view);
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ImageView imageView = (ImageView) this.view;
        imageView.setImageBitmap(bitmap);
    }
}
