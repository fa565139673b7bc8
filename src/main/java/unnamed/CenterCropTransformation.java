/*
 * Scales and crops a bitmap to exactly the requested width i and height i2 while keeping its
 * aspect ratio. The image is scaled until it covers both sides of the target and centred, and the
 * overflow on one axis is cut off. An input already at the target size is returned as is. All
 * instances compare equal and share one hash and one disk cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterCropTransformation;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(
            BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        float width;
        float height;
        Paint paint = TransformationUtils.ต;
        if (bitmap.getWidth() == i && bitmap.getHeight() == i2) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float f = 0.0f;
        // Compares aspect ratios without dividing. For example, a 400x200 source into 100x100
        // gives 40000 > 20000, so the scale is 100/200 = 0.5, the scaled width is 200 and f = (100
        // - 200) * 0.5 = -50.
        if (bitmap.getWidth() * i2 > bitmap.getHeight() * i) {
            width = (float) i2 / bitmap.getHeight();
            height = 0.0f;
            f = (i - (bitmap.getWidth() * width)) * 0.5f;
        } else {
            width = (float) i / bitmap.getWidth();
            height = (i2 - (bitmap.getHeight() * width)) * 0.5f;
        }
        matrix.setScale(width, width);
        // Adding 0.5 before the int cast rounds positive offsets, while -50 becomes (int) -49.5 =
        // -49.
        matrix.postTranslate((int) (f + 0.5f), (int) (height + 0.5f));
        Bitmap bitmap2 = bitmapPool.ะ(i, i2,
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        bitmap2.setHasAlpha(bitmap.hasAlpha());
        TransformationUtils.applyMatrix(bitmap, bitmap2, matrix);
        return bitmap2;
    }
}
