/*
 * A Writer that splits the characters it receives into lines at '\n' and gathers each line in
 * buffer; flush and close end any partial line.
 */
package unnamed;

import java.io.Writer;

public final class LogLineWriter extends Writer {

  public final StringBuilder buffer = new StringBuilder(128);

  @Override
  public final void close() {
    flushBuffer();
  }

  @Override
  public final void flush() {
    flushBuffer();
  }

  @Override
  public final void write(char[] cBuf, int off, int len) {
    for (int i = 0; i < len; i++) {
      char c = cBuf[off + i];
      // The newline itself is never buffered, and an empty buffer is left alone, so blank lines
      // produce nothing.
      if (c == '\n') {
        flushBuffer();
      } else {
        buffer.append(c);
      }
    }
  }

  public final void flushBuffer() {
    if (buffer.length() > 0) {
      buffer.toString();
      buffer.delete(0, buffer.length());
    }
  }
}
