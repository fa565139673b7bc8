/*
 * Lets Glide load local files. A Factory builds a FileLoader around an Opener, and the loader
 * pairs each File with a FileKey and a FileFetcher. The fetcher asks the Opener to turn the file
 * into data, which is a stream or a file descriptor depending on the factory subclass, and it
 * keeps that data so that cleanup can later close it through the same Opener. Cleanup has nothing
 * to close unless loadData succeeded first.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileLoader<Data> implements ModelLoader<File, Data> {
   /**
    * Shared with every fetcher this loader builds, so a single Opener decides both how files open
    * and how they close.
    */
   public final FileLoader.Opener<Data> opener;

   public FileLoader(FileLoader.Opener<Data> opener) {
      this.opener = opener;
   }

   @Override
   public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
      // The model is cast without a check, so any non-File model throws ClassCastException here.
      File file = (File)model;
      return new LoadData(new FileKey(file), new FileLoader.FileFetcher(file, this.opener));
   }

   @Override
   public boolean handles(Object object) {
      // Claims every model; only the cast in buildLoadData limits what actually works.
      return true;
   }

   public static final class FileDescriptorFactory extends FileLoader.Factory<ParcelFileDescriptor> {
      public FileDescriptorFactory(FileLoader.Opener<ParcelFileDescriptor> opener) {
         super(opener);
      }
   }

   /**
    * Fixes the data type through its Opener; StreamFactory and FileDescriptorFactory only bind
    * Data to InputStream or ParcelFileDescriptor.
    */
   public static class Factory<Data> implements ModelLoaderFactory<File, Data> {
      public final FileLoader.Opener<Data> opener;

      public Factory(FileLoader.Opener<Data> opener) {
         this.opener = opener;
      }

      @Override
      public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
         return new FileLoader<>(this.opener);
      }
   }

   public static final class FileFetcher<Data> implements DataFetcher<Data> {
      /**
       * Stays null until open succeeds, and cleanup skips closing while it is null.
       */
      public Data data;
      public final File file;
      public final FileLoader.Opener<Data> opener;

      public FileFetcher(File file, FileLoader.Opener<Data> opener) {
         this.file = file;
         this.opener = opener;
      }

      @Override
      public void cancel() {
      }

      @Override
      public Class<Data> getDataClass() {
         return this.opener.getDataClass();
      }

      @Override
      public DataSource getDataSource() {
         return DataSource.LOCAL;
      }

      @Override
      public void cleanup() {
         // Reads the field once so that the null check and the close both act on the same value.
         Data data = this.data;
         if(data != null) {
            try {
               // An IOException on close is swallowed, so cleanup never throws.
               this.opener.close(data);
            } catch (IOException ignored) {
            }
         }
      }

      @Override
      public void loadData(Priority priority, DataFetcher.Callback<? super Data> callback) {
         Data openResult;
         try {
            // The result is stored before delivery so that cleanup can close it even if the
            // callback keeps it.
            openResult = this.opener.open(this.file);
            this.data = openResult;
         } catch (FileNotFoundException e) {
            // A missing file is reported as a failure, and the return keeps onDataReady from also
            // firing.
            callback.onLoadFailed(e);
            return;
         }
         callback.onDataReady(openResult);
      }
   }

   /**
    * Supplies the three steps the fetcher needs: open may throw FileNotFoundException, close may
    * throw IOException, and getDataClass names the produced type.
    */
   public interface Opener<Data> {
      Data open(File file) throws FileNotFoundException;

      void close(Data data) throws IOException;

      Class<Data> getDataClass();
   }

   public static final class StreamFactory extends FileLoader.Factory<InputStream> {
      public StreamFactory(FileLoader.Opener<InputStream> opener) {
         super(opener);
      }
   }
}
