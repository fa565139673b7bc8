/*
 * Adapts an InputStream to BufferSource by reading bytes straight into the tail segment of a
 * ResourceWrapper buffer. Each read first runs the timeout check and copies at most what fits in
 * one 8192-byte segment. It then advances the segment limit and the buffer size together. An
 * AssertionError raised during the read becomes an IOException only in the getsockname case; any
 * other is rethrown unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements BufferSource {
   public final InputStream input;
   public final InterruptibleChecker timeout;

   /**
    * The input must be non-null. The timeout is not checked here, yet read calls it on every
    * invocation.
    */
   public InputStreamSource(InputStream input, InterruptibleChecker timeout) {
      super();
      Intrinsics.checkNotNullParameter(input, "input");
      this.input = input;
      this.timeout = timeout;
   }

   public final void close() throws IOException {
      this.input.close();
   }

   public final String toString() {
      return "source(" + this.input + ")";
   }

   @Override
   public final long read(ResourceWrapper sink, long byteCount) throws IOException {
      Intrinsics.checkNotNullParameter(sink, "sink");
      boolean rethrowAsIo = true;

      try {
         this.timeout.check();
         BufferSegment tail = sink.writableSegment(1);
         // Caps the read at the free space left in the tail segment; for example, limit 8000 and
         // byteCount 1000 give 192 bytes.
         int maxToCopy = (int)Math.min(byteCount, (long)(8192 - tail.limit));
         int bytesRead = this.input.read(tail.data, tail.limit, maxToCopy);
         if (bytesRead == -1) {
            // At end of stream, an empty tail segment is unlinked from the sink and returned to
            // the pool before -1 is returned.
            if (tail.pos == tail.limit) {
               sink.head = tail.pop();
               SegmentPool.recycle(tail);
            }

            return -1L;
         }

         // The limit and the size are advanced by the same count, so sink.size includes exactly
         // the bytes just written.
         tail.limit += bytesRead;
         long previousSize = sink.size;
         long readCount = (long)bytesRead;
         sink.size = previousSize + readCount;
         return readCount;
      } catch (AssertionError error) {
         int marker = AssertionHelper.marker;
         // only an error with a cause whose message names getsockname is reported as an IOException
         if (error.getCause() != null) {
            String message = error.getMessage();
            if (message == null || !kotlin.text.ue29.ย(message, "getsockname failed", false)) {
               rethrowAsIo = false;
            }
         } else {
            rethrowAsIo = false;
         }

         if (rethrowAsIo) {
            throw new IOException(error);
         } else {
            throw error;
         }
      }
   }
}
