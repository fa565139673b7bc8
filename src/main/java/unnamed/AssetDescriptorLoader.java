/*
 * Opens a content URI read-only as an AssetFileDescriptor and closes it again, giving
 * UriDescriptorSource the data type and the open and close steps it needs for the resolver and URI
 * passed to the constructor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetDescriptorLoader extends UriDescriptorSource {
    @Override
    public final Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final Object openFile(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // The resolver's null result becomes a FileNotFoundException that names the URI, so this
        // method returns only an open descriptor or throws.
        if (openAssetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        } else {
            return openAssetFileDescriptor;
        }
    }

    @Override
    public final void closeFile(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    public AssetDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
