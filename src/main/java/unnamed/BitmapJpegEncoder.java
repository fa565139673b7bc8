/*
 * Compresses a Glide bitmap resource into JPEG bytes at quality 100 and returns them wrapped in a
 * new byte resource. The input resource is recycled once compression is done, so the caller must
 * not use it after transform returns.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapJpegEncoder implements ComponentModule<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public final Resource<byte[]> transform(Resource<Bitmap> resourceBitmap, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = resourceBitmap.get();
        bitmap.compress(this.format, this.quality, byteArrayOutputStream);
        // Recycling comes after compress has written every byte to the stream. The bitmap is no
        // longer needed to build the result.
        resourceBitmap.recycle();
        byte[] outBytes = byteArrayOutputStream.toByteArray();
        BytesResource bytesResource = new BytesResource(outBytes);
        return bytesResource;
    }
}
