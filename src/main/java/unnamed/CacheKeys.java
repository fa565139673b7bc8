/*
 * Closeable and Flushable whose close and flush do nothing, and whose static block sets VERSION to
 * zero.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

import kotlin.text.Regex;

public final class CacheKeys implements Closeable, Flushable {

    public static final int VERSION;

    static {
        VERSION = 0;
        new Regex("[a-z0-9_-]{1,120}");
    }

    @Override
    public void close() {}

    @Override
    public void flush() {}
}
