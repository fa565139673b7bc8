/*
 * Loads files as byte buffers. A factory builds the loader, which accepts every file and pairs a
 * file-based key with a fetcher that maps the file into memory when loading starts. The fetcher
 * reports either the mapped buffer or the I/O error to its callback and marks the data as local.
 * Its cleanup and cancel do nothing.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class FileModelLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public LoadData<ByteBuffer> buildLoadData(File model, int width, int height, DecodeOptions options) {
        // No reading happens here; the file is only mapped when the fetcher's loadData runs.
        return new LoadData<>(new FileKey(model), new FileByteBufferFetcher(model));
    }

    @Override
    public boolean handles(File model) {
        return true;
    }

    public static final class FileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {

        @Override
        public ModelLoader<File, ByteBuffer> build(Registry2 multiFactory) {
            return new FileModelLoader();
        }
    }

    public static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {

        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, Callback<? super ByteBuffer> callback) {
            MappedByteBuffer result;
            try {
                // On IOException the failure is reported and the method returns, so onDataReady
                // does not also fire.
                result = ByteBufferSource.map(this.file);
            } catch (IOException e) {
                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {}

        @Override
        public void cancel() {}

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
