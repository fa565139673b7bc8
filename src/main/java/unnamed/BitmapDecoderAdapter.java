/*
 * Decoder that accepts every source and turns an ImageFrame into a bitmap resource, wrapping the
 * frame's bitmap with the shared bitmap pool through BitmapResourceHelper.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoderAdapter implements ResourceDecoder {

    public final BitmapCache bitmapPool;

    public BitmapDecoderAdapter(BitmapCache bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        return true;
    }

    @Override
    public final Resource decode(Object source, int i, int i2, DecodeOptions options) throws IOException {
        // Width, height and options are not used; a source that is not an ImageFrame fails this
        // cast with ClassCastException.
        ImageFrame imageFrame = (ImageFrame) source;
        Bitmap bitmap = imageFrame.getBitmap();
        return BitmapResourceHelper.wrap(this.bitmapPool, bitmap);
    }
}
