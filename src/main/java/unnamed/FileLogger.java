/*
 * Buffers formatted log lines in memory and writes them to per-day files on a dedicated handler
 * thread. writeEntry appends to the current buffer and asks for a flush once that buffer reaches
 * the size limit. Each flush message flushes and then re-posts itself after the configured delay.
 * A flush swaps the two buffers under a lock, so writers fill one while the other is written out
 * and cleared.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.Time;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileLogger extends LogWriterBase implements Handler.Callback {
   public LogConfig config;
   /**
    * bufferA and bufferB take turns as currentBuffer, which receives new entries, and flushBuffer,
    * which is being written out.
    */
   public volatile LogBuffer bufferA;
   public volatile LogBuffer bufferB;
   public volatile LogBuffer currentBuffer;
   public volatile LogBuffer flushBuffer;
   public File currentFile;
   public char[] header;
   public HandlerThread handlerThread;
   public Handler handler;
   public FileOutputStream outputStream;
   private static final int MSG_FLUSH = 1024;
   public volatile boolean flushing;

   @Override
   public final boolean handleMessage(Message message) {
      if (message.what == MSG_FLUSH) {
         try {
            this.flush();
         } catch (Throwable ignored) {
         }

         long delay = this.config.flushDelayMillis;
         // Re-posting here keeps a periodic flush running once the first message arrives, even
         // when a flush throws.
         this.handler.sendEmptyMessageDelayed(MSG_FLUSH, delay);
      }
      return true;
   }

   public final FileOutputStream openLogStream() {
      LogConfig logConfig = this.config;
      long now = System.currentTimeMillis();
      File dayDir = new File(logConfig.logDir, (new SimpleDateFormat("yyyy-MM-dd")).format(Long.valueOf(now)));
      dayDir.mkdirs();
      File[] fileList = dayDir.listFiles(logConfig.fileFilter);
      File selectedFile;
      if (fileList != null && fileList.length != 0) {
         Arrays.sort(fileList, logConfig.comparator);
         selectedFile = fileList[fileList.length - 1];
         int deleteCount = fileList.length - logConfig.maxFileCount;
         // Example: with maxFileCount 3 and four files, one file is deleted. If the newest file
         // also exceeds maxFileSize, the next index file is chosen and two are deleted.
         if ((int)selectedFile.length() > logConfig.maxFileSize) {
            int nextIndex = LogConfig.parseIndex(selectedFile) + 1;
            selectedFile = new File(dayDir, nextIndex + logConfig.fileSuffix);
            ++deleteCount;
         }

         // Drop the oldest files beyond the configured count
         for(int i = 0; i < deleteCount; ++i) {
            fileList[i].delete();
         }
      } else {
         selectedFile = new File(dayDir, "1" + logConfig.fileSuffix);
      }

      File previousFile = this.currentFile;
      // The stream is reopened when the current file is gone or unwritable, or when the chosen
      // file differs. The latter includes the first call, while currentFile is still null.
      if (previousFile != null && (!previousFile.exists() || !this.currentFile.canWrite()) || !selectedFile.equals(this.currentFile)) {
         this.currentFile = selectedFile;

         try {
            OutputStream stream = this.outputStream;
            if (stream != null) {
               stream.flush();
               this.outputStream.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            // Append mode keeps earlier lines in a reused file. If opening fails, null is returned
            // and flush skips writing.
            this.outputStream = new FileOutputStream(this.currentFile, true);
         } catch (IOException e) {
            return null;
         }
      }

      return this.outputStream;
   }

   public final void writeEntry(int priority, Thread tr, long millis, String str) {
      long millisPart = millis % 1000L;
      Time time = new Time();
      time.set(millis);
      StringBuilder entry = new StringBuilder();
      // Priority is a bit flag: 1 V, 2 D, 4 I, 8 W, 16 E, 32 A. Any other value prints a dash.
      entry.append(priority != 1 ? priority != 2 ? priority != 4 ? priority != 8 ? priority != 16 ? priority != 32 ? "-" : "A" : "E" : "W" : "I" : "D" : "V");
      entry.append('/');
      entry.append(time.format("%Y-%m-%d %H:%M:%S"));
      entry.append('.');
      // Pads milliseconds to three digits, so 7 becomes 007 and 45 becomes 045.
      if (millisPart < 10L) {
         entry.append("00");
      } else if (millisPart < 100L) {
         entry.append('0');
      }

      entry.append(millisPart);
      entry.append(" [");
      if (tr == null) {
         entry.append("N/A");
      } else {
         entry.append(tr.getName());
      }

      String logEntry = entry.append("][WnsTracer] ").append(str).append('\n').toString();
      LogBuffer buffer = this.currentBuffer;
      int length = logEntry.length();
      ConcurrentLinkedQueue<String> entries = buffer.entries;
      entries.add(logEntry);
      AtomicInteger totalLength = buffer.totalLength;
      totalLength.addAndGet(length);
      AtomicInteger currentLength = this.currentBuffer.totalLength;
      // The length counts characters of formatted entries. Reaching bufferLimit flushes at once
      // rather than waiting for the next scheduled flush.
      if (currentLength.get() >= this.config.bufferLimit) {
         this.requestFlush();
      }

   }

   public final void requestFlush() {
      Handler handlerRef = this.handler;
      // Removing any pending flush first collapses repeated requests into one immediate message.
      if (handlerRef.hasMessages(MSG_FLUSH)) {
         handlerRef.removeMessages(MSG_FLUSH);
      }

      handlerRef.sendEmptyMessage(MSG_FLUSH);
   }

   public final void flush() {
      // Calls from other threads return at once, so file writing runs only on handlerThread. The
      // flushing flag blocks reentry.
      if (Thread.currentThread() != this.handlerThread) {
         return;
      }
      if (this.flushing) {
         return;
      }
      this.flushing = true;
      FileLock lock;
      // Swap the write and flush buffers
      synchronized(this) {
         if (this.currentBuffer == this.bufferA) {
            this.currentBuffer = this.bufferB;
            this.flushBuffer = this.bufferA;
         } else {
            this.currentBuffer = this.bufferA;
            this.flushBuffer = this.bufferB;
         }
         lock = null;
      }

      try {
         FileOutputStream stream = this.openLogStream();
         if (stream != null) {
            lock = stream.getChannel().lock();
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            this.flushBuffer.write(writer, this.header);
         }
      } catch (Exception ignored) {
      } finally {
         if (lock != null) {
            try {
               lock.release();
            } catch (Exception ignored) {
            }
         }
         // The flush buffer is cleared even when opening or writing fails, so those entries are
         // dropped rather than retried.
         this.flushBuffer.clear();
      }
      this.flushing = false;
   }
}
