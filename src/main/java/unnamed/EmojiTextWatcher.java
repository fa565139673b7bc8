/*
 * Watches edits to an EditText and sends newly typed or pasted text through the androidx.emoji2
 * object returned by ue14.ต(). If that object is not yet usable, it registers a callback that
 * reprocesses the whole text later. onTextChanged branches on ue14.ต().ม(): 0 and 3 register one
 * lazily created EmojiInitCallback, 1 processes the changed range at once, and any other value is
 * ignored. The callback holds the EditText weakly and, when its ม() runs, calls refreshSpans,
 * which reprocesses the full text and restores the selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean enabled;
    public boolean initCallback;
    /**
     * Cached callback, created on first need in onTextChanged and reused so that repeated edits
     * register the same object each time.
     */
    public EmojiInitCallback forceEnabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        // Final and false, so the gate in onTextChanged depends on ue14.ร being non-null.
        this.enabled = false;
        this.initCallback = true;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        EmojiInitCallback emojiInitCallback;
        // Skips layout-editor previews and does nothing while initCallback is false or ue14.ร is
        // null.
        if (!this.editText.isInEditMode() && this.initCallback && (this.enabled || androidx.emoji2.text.ue14.ร != null)) {
            // Only edits that do not shrink the text, on Spannable text, are handled; deletions
            // (before > count) are left alone. Typing one character gives before 0 and count 1,
            // which passes.
            if (before <= count && (sequence instanceof Spannable)) {
                int state = androidx.emoji2.text.ue14.ต().ม();
                if (state == 0) {
                    androidx.emoji2.text.ue14 emojiCompat = androidx.emoji2.text.ue14.ต();
                    EmojiInitCallback emojiInitCallback2 = this.forceEnabled;
                    if (emojiInitCallback2 != null) {
                        emojiInitCallback = emojiInitCallback2;
                    } else {
                        emojiInitCallback = new EmojiInitCallback(this.editText);
                        this.forceEnabled = emojiInitCallback;
                    }
                    emojiCompat.พ(emojiInitCallback);
                } else if (state != 1) {
                    if (state == 3) {
                        androidx.emoji2.text.ue14 emojiCompat2 = androidx.emoji2.text.ue14.ต();
                        EmojiInitCallback emojiInitCallback3 = this.forceEnabled;
                        if (emojiInitCallback3 == null) {
                            emojiInitCallback3 = new EmojiInitCallback(this.editText);
                            this.forceEnabled = emojiInitCallback3;
                        }
                        emojiCompat2.พ(emojiInitCallback3);
                    }
                } else {
                    Spannable spannable = (Spannable) sequence;
                    // The changed range runs from start to start + count; pasting 4 characters at
                    // offset 10 gives 10 to 14.
                    androidx.emoji2.text.ue14.ต().ฬ(spannable, start, count + start);
                }
            }
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    public static final class EmojiInitCallback extends androidx.emoji2.text.ue14.ue2c {
        /**
         * Weak so a pending callback does not keep the view alive; once the view is collected,
         * refreshSpans receives null and returns.
         */
        public final WeakReference<EditText> viewRef;

        public EmojiInitCallback(EditText editText) {
            this.viewRef = new WeakReference<>(editText);
        }

        @Override // androidx.emoji2.text.ue14.ue2c
        public void ม() {
            EmojiTextWatcher.refreshSpans(this.viewRef.get(), 1);
        }
    }

    /**
     * Only id 1 does anything. The method also returns early if the view is gone or not attached
     * to a window. The selection is saved before ฬ runs over the whole text and then restored: as
     * a range when both ends are known, otherwise as a cursor at whichever end is non-negative.
     */
    public static void refreshSpans(EditText editText, int emojiCompatConfigurationId) {
        if (emojiCompatConfigurationId == 1) {
            if (editText == null || !editText.isAttachedToWindow()) {
                return;
            }
            Editable editableText = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            androidx.emoji2.text.ue14 from = androidx.emoji2.text.ue14.ต();
            // A null Editable gives an empty range from 0 to 0.
            from.ฬ(editableText, 0, (editableText == null ? 0 : editableText.length()));
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }
}
