/*
 * Marks an EditText as a handwriting delegate, a platform call added in API 34.
 */
package unnamed;

import android.widget.EditText;

public final class HandwritingHelper {
    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
}
