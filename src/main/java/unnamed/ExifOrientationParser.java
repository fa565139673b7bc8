/*
 * Supplies only image orientation, read from EXIF tags through ExifInterface. Both getType
 * overloads report UNKNOWN, so format detection has to come from some other parser.
 */
package unnamed;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public final ImageHeaderParser.ImageType getType(InputStream inputStream) throws IOException {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException {
        // A missing tag defaults to 1, the normal orientation.
        int attributeInt = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        // EXIF value 0 means undefined and becomes -1.
        return attributeInt == 0 ? -1 : attributeInt;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
