/*
 * Packs a pixel data type and channel count into one int. The data type takes the low three bits
 * and the channel count minus one sits above them. The static block fills the two exposed
 * constants and also calls encode for data types 0..6 with 1..4 channels.
 */
package unnamed;

public final class PixelFormat
{
    // -------------------------------------------------------------------------
    public static final int FORMAT_U8_1CH;
    public static final int FORMAT_U8_2CH;

    static {
        // encode(0,1) is 0 and encode(0,2) is 0 + (1<<3) = 8.
        FORMAT_U8_1CH = PixelFormat.encode(0, 1);
        FORMAT_U8_2CH = PixelFormat.encode(0, 2);

        PixelFormat.encode(0, 3);
        PixelFormat.encode(0, 4);
        PixelFormat.encode(1, 1);
        PixelFormat.encode(1, 2);
        PixelFormat.encode(1, 3);
        PixelFormat.encode(1, 4);
        PixelFormat.encode(2, 1);
        PixelFormat.encode(2, 2);
        PixelFormat.encode(2, 3);
        PixelFormat.encode(2, 4);
        PixelFormat.encode(3, 1);
        PixelFormat.encode(3, 2);
        PixelFormat.encode(3, 3);
        PixelFormat.encode(3, 4);
        PixelFormat.encode(4, 1);
        PixelFormat.encode(4, 2);
        PixelFormat.encode(4, 3);
        PixelFormat.encode(4, 4);
        PixelFormat.encode(5, 1);
        PixelFormat.encode(5, 2);
        PixelFormat.encode(5, 3);
        PixelFormat.encode(5, 4);
        PixelFormat.encode(6, 1);
        PixelFormat.encode(6, 2);
        PixelFormat.encode(6, 3);
        PixelFormat.encode(6, 4);
    }

    // -------------------------------------------------------------------------
    /**
     * Pack pixel format into one int.
     */
    public static final int encode(int dataType, int channels)
    {
        // The bounds keep channels-1 within nine bits (0..510) and the data type within three bits
        // (0..7), so the fields never overlap. Values outside them throw instead of being
        // truncated.
        if (channels <= 0 || channels >= 512)
        {
            throw new UnsupportedOperationException("Channels count should be 1..511");
        } //if
        if (dataType < 0 || dataType >= 8)
        {
            throw new UnsupportedOperationException("Data type depth should be 0..7");
        } //if
        // Example: encode(2,3) = 2 + (2<<3) = 18. The largest result is 7 + (510<<3) = 4087.
        return (dataType & 7) + ((channels - 1) << 3);
    }
}
