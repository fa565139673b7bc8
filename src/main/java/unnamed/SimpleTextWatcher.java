/*
 * TextWatcher whose three callbacks do nothing; subclasses can override beforeTextChanged and
 * afterTextChanged, but onTextChanged is final.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignored
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
