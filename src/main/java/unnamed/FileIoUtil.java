package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * File helpers of the open-file and home flows: copy a content uri into a file, find a uri's path.
 */
public final class FileIoUtil {
	/**
	 * Failures are logged, not thrown. If the stream cannot be opened, nothing is written and no
	 * file is created.
	 */
	public static void copyUriToFile(Context context, Uri uri, String imagePath) {
		try {
			Intrinsics.checkNotNull(context, "context");
			InputStream input = null;
			try {
				input = context.getContentResolver().openInputStream(uri);
			} catch (Exception e) {
			}
			if (input != null) {
				File file = new File(imagePath);
				File parentFile = file.getParentFile();
				if (parentFile != null && !parentFile.exists()) {
					// Missing parent directories must exist before the FileOutputStream can create
					// the file.
					parentFile.mkdirs();
				}
				FileOutputStream output = new FileOutputStream(file);
				try {
					// Copies in 10 KiB chunks, so large content is never held in memory at once.
					byte[] buffer = new byte[10240];
					int read;
					while ((read = input.read(buffer)) != -1) {
						output.write(buffer, 0, read);
					}
				} catch (Exception e) {
					CrashReporter.logException(e);
				} finally {
					// The output is closed even when the copy fails partway, which can leave a
					// truncated file.
					try {
						output.close();
					} catch (Exception e) {
						CrashReporter.logException(e);
					}
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					CrashReporter.logException(e);
				}
			}
		} catch (Throwable thrown) {
			// Anything else, such as FileOutputStream failing to create the file, is rethrown
			// unchecked.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns null when no row matches or the query throws. The cursor is always closed.
	 */
	public static String getFilePathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
		String path = null;
		Cursor cursor = null;
		try {
			ContentResolver cr = context.getContentResolver();
			cursor = cr.query(uri, null, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				String string = cursor.getString(cursor.getColumnIndex("_data"));
				return string;
			}

		} catch (Exception e) {
			CrashReporter.logException(e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}

		return path;
	}

	/** Writes the text into the file as UTF-8, replacing what it held. */
	public static void writeText(File file, String text) {
		kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
