/*
 * Opens files as raw input streams for a file data loader: open creates a FileInputStream,
 * throwing FileNotFoundException if the file can't be opened, and close releases the stream.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileStreamFetcher implements FileDataLoader.Opener<InputStream> {
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    public InputStream open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
