/*
 * Detects an image's type or its orientation by asking each header parser in list order to read
 * one shared stream, returning the first definite answer. Both methods make the stream markable,
 * mark it once, and reset it after every parser so that each parser starts at the same byte.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ue15 {

    public static ImageHeaderParser.ImageType ม(final List<ImageHeaderParser> parsers,
                                                final InputStream is,
                                                final ArrayPool byteArrayPool
    ) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream nonClosingIs = is;
        // An unmarkable stream is wrapped in a pooled buffered stream so that reset works.
        if (!is.markSupported()) {
            nonClosingIs = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Parsers may read up to 5242880 bytes and reset can still rewind the stream.
        nonClosingIs.mark(5242880);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                final ImageHeaderParser.ImageType type = parser.getType(nonClosingIs);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Runs in finally, so even a parser that throws leaves the stream rewound.
                nonClosingIs.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int ต(final List<ImageHeaderParser> parsers,
                        final InputStream is,
                        final ArrayPool byteArrayPool
    ) throws IOException {
        if (is == null) {
            // A null stream gives -1, the same value returned when no parser finds an orientation.
            return -1;
        }

        InputStream nonClosingIs = is;
        if (!is.markSupported()) {
            nonClosingIs = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        nonClosingIs.mark(5242880);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                final int orientation = parser.getOrientation(nonClosingIs, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                nonClosingIs.reset();
            }
        }

        return -1;
    }

}
