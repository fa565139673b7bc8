/*
 * Stateless abstract contract for subclasses: float access on a passed font object, style and
 * typeface updates, and reads and writes of raw bytes, where both byte operations may throw
 * IOException.
 */
package unnamed;

import android.graphics.Typeface;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class FontCompatWriter {

    public abstract float getFloat(Object font);

    public abstract void readFrom(ByteBuffer buffer) throws IOException;

    public abstract void setFloat(Object font, float value);

    public abstract void setStyle(int style);

    public abstract void setTypeface(Typeface typeface, boolean notify);

    public abstract void writeBytes(int offset, int length, byte[] data) throws IOException;
}
