package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads all bytes of an image given as a content Uri or a file path; bytes stays null when it
 * cannot be read.
 */
public final class ByteFetcher {
    public byte[] bytes;

    public ByteFetcher(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bytes = in != null ? readAll(in) : null;
        } catch (IOException | SecurityException e) {
            bytes = null;
        }
    }

    public ByteFetcher(String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            bytes = readAll(in);
        } catch (IOException e) {
            bytes = null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
