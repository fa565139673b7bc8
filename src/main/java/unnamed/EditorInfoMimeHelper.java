/*
 * Sets on an EditorInfo the rich-content MIME types the editor accepts.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoMimeHelper {
	public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
		info.contentMimeTypes = contentMimeTypes;
	}
}
