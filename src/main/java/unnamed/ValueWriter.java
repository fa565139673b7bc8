package unnamed;

import java.io.IOException;

/**
 * Writes a keyed value of boolean, double, int, long or object type. Each call returns a
 * ValueWriter, which allows chained calls, and any call may throw IOException.
 */
public interface ValueWriter {
    ValueWriter add(WriterKey writerKey, boolean bool) throws IOException;

    ValueWriter add(WriterKey writerKey, double bool) throws IOException;

    ValueWriter add(WriterKey writerKey, int bool) throws IOException;

    ValueWriter add(WriterKey writerKey, long bool) throws IOException;

    ValueWriter add(WriterKey writerKey, Object object) throws IOException;
}
