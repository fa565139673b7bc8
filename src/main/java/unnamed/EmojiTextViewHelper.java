/*
 * Ties a TextView to an EmojiSupport helper and forwards the enabled state, input-filter wrapping
 * and emoji toggling to that helper's impl. init reads the AppCompat emojiCompatEnabled attribute
 * for the view and applies it through setEnabledState. If the attribute is absent, emoji support
 * is enabled.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R$styleable;

public final class EmojiTextViewHelper {
    public final EmojiSupport emojiHelper;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.emojiHelper = new EmojiSupport(textView);
    }

    public final void setEnabledState(boolean enabled) {

        this.emojiHelper.impl.setEnabled(enabled);
    }

    public final InputFilter[] filterInputs(InputFilter[] inputFilters) {

        return this.emojiHelper.impl.getFilters(inputFilters);
    }

    /**
     * Reads only emojiCompatEnabled, using the given default style attribute and no default style
     * resource.
     */
    public final void init(AttributeSet attrs, int defStyleAttr) {
        final Context context = this.textView.getContext();
        int[] iArr = R$styleable.ย;
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(attrs, iArr, defStyleAttr, 0);
        // Stays true when the attribute is absent.
        boolean isEnabled = true;
        try {
            int i2 = R$styleable.AppCompatTextView_emojiCompatEnabled;
            if (obtainStyledAttributes.hasValue(i2)) {
                isEnabled = obtainStyledAttributes.getBoolean(i2, isEnabled);
            }
            obtainStyledAttributes.recycle();
        } catch (Throwable th) {
            obtainStyledAttributes.recycle();
            throw th;
        }
        setEnabledState(isEnabled);
    }

    public final void setEmojiEnabled(boolean z) {
        EmojiSupport emojiEditTextHelper = this.emojiHelper;
        emojiEditTextHelper.impl.setEmojiEnabled(z);
    }
}
