/*
 * Describes a frame source that exposes raw data, dimensions, format and frame count, and can step
 * to the next bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface ImageFrame {
    void clear();

    ByteBuffer getData();

    void advance();

    int getFormat();

    int getHeight();

    Bitmap getNextFrame();

    int getWidth();

    int getFrameCount();

    interface Provider {}
}
