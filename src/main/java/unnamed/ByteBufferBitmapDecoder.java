/*
 * Decodes bitmaps from ByteBuffer sources through a Glide Downsampler. The buffer is wrapped in a
 * ByteBufferSource.Reader and passed on with empty callbacks.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder implements ResourceDecoder {
    public final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler2) {
        downsampler = downsampler2;
    }

    /**
     * Accepts every source once it is cast, so a source that is not a ByteBuffer throws
     * ClassCastException rather than returning false.
     */
    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        return true;
    }

    /**
     * The requested width and height go to the Downsampler unchanged, and it decides the sampling.
     */
    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options)
            throws IOException {
        Downsampler downsampler2 = downsampler;
        ByteBuffer byteBuffer = (ByteBuffer) source;
        int i = ByteBufferSource.BUFFER_SIZE;
        return downsampler2.decode(new ByteBufferSource.Reader(byteBuffer), width, height, options, Downsampler.EMPTY_CALLBACKS);
    }
}
