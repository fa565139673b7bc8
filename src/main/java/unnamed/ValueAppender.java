/*
 * A chainable sink: each add returns an appender for further calls and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueAppender {
    ValueAppender add(String value) throws IOException;

    ValueAppender add(boolean value) throws IOException;
}
