package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUriHelper {
    /**
     * Gets a Uri for file from FileProvider under the authority <package>.fileprovider, so package
     * a.b gives a.b.fileprovider; a null result throws through Intrinsics.checkNotNull.
     */
    public static final Uri getUriForFile(Context context, File file) {
        Uri uri = FileProvider.ษ(context, 0, context.getPackageName() + ".fileprovider")
                .ต(file);
        Intrinsics.checkNotNull(uri);
        return uri;
    }
}
