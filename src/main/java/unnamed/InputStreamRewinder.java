/*
 * Lets a Glide data source read an input stream more than once. The constructor wraps the stream
 * in a pooled RecyclableBufferedInputStream and marks its start. rewindAndGet resets to that mark
 * and returns the same stream, and cleanup returns its buffer to the pool. The nested Factory
 * builds one rewinder per InputStream.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamRewinder implements DataRewinder {

  public final RecyclableBufferedInputStream stream;

  public InputStreamRewinder(InputStream downloadStream, ArrayPool byteArrayPool) {
    // The buffer is borrowed from byteArrayPool, which is why cleanup must call release.
    this.stream = new RecyclableBufferedInputStream(downloadStream, byteArrayPool);
    // Mark the start so the stream can be rewound later.
    this.stream.mark(/* readLimit= */ 5 * 1024 * 1024);
  }

  @Override
  public Object rewindAndGet() throws IOException {
    // Returns to the mark; once more than 5 * 1024 * 1024 = 5,242,880 bytes have been read past
    // it, the mark is no longer valid and reset throws an IOException.
    stream.reset();
    return stream;
  }

  @Override
  public void cleanup() {
    // Hands the buffer borrowed at construction back to byteArrayPool.
    stream.release();
  }

  /** Factory for producing {@link InputStreamRewinder}s from {@link InputStream}s. */
  public static final class Factory implements DataRewinder.Factory {

    public final ArrayPool byteArrayPool;

    /**
     * Takes an LruArrayPool but stores it as the ArrayPool interface, which is all the rewinder
     * needs.
     */
    public Factory(LruArrayPool byteArrayPool) {
      this.byteArrayPool = byteArrayPool;
    }

    @Override
    public DataRewinder build(Object data) {
      // Data that is not an InputStream fails here with ClassCastException; getDataClass reports
      // InputStream so callers can match data first.
      InputStream stream = (InputStream) data;
      return new InputStreamRewinder(stream, byteArrayPool);
    }

    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }
  }
}
