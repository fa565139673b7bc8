/*
 * Makes two of TextWatcher's callbacks final no-ops, so subclasses implement only
 * afterTextChanged.
 */
package unnamed;

import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    }
}
