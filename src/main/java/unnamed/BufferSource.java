/*
 * Closeable source whose read fills a ResourceWrapper sink, returning a count.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface BufferSource extends Closeable {
	long read(ResourceWrapper sink, long cnt) throws IOException;
}
