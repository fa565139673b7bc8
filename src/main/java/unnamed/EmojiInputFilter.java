/*
 * Runs text typed or set into a TextView through EmojiCompat once the emoji data is loaded. While
 * loading is still under way, it registers one init callback, created on first need. When loading
 * finishes, the callback reprocesses the view's whole text if this same filter is still installed,
 * and keeps the selection. The callback holds the view and the filter only through weak
 * references.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    /**
     * Created on first need and reused, so repeated filter calls during loading register the same
     * callback object.
     */
    public EmojiInputFilter.TextViewInitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        // The layout editor preview gets the text unchanged.
        if (textView.isInEditMode()) {
            return source;
        } else {
            // EmojiCompat load states are 0 loading, 1 succeeded, 2 failed and 3 default.
            // Succeeded processes the text now, failed returns the input, and loading or default
            // falls through to registering the callback.
            int compatState = EmojiCompat.get().getLoadState();
            if (compatState != 0) {
                if (compatState == 1) {
                    // Replacing an empty view's content with the view's own text passes through
                    // unprocessed.
                    if (dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) {
                        return source;
                    } else {
                        if (source == null) {
                            return source;
                        }
                        // Only the inserted range is processed: for start 2 and end 5 of a
                        // five-character source, characters 2 to 4 are processed and returned to
                        // replace that range.
                        if (start != 0 || end != source.length()) {
                            source = source.subSequence(start, end);
                        }
                        return EmojiCompat.get().process(source, 0, source.length());
                    }
                }

                if (compatState != 3) {
                    return source;
                }
            }

            EmojiCompat emojiCompat = EmojiCompat.get();
            EmojiInputFilter.TextViewInitCallback initCallback;
            if ((initCallback = this.initCallback) == null) {
                initCallback = new EmojiInputFilter.TextViewInitCallback(textView, this);
                this.initCallback = initCallback;
            }
            emojiCompat.registerInitCallback(initCallback);
            return source;
        }
    }

    public static final class TextViewInitCallback extends EmojiCompat.InitCallback {
        /**
         * The weak references stop the registered callback from keeping the view and filter alive;
         * if either has been collected, onInitialized does nothing.
         */
        public final WeakReference filterRef;
        public final WeakReference viewRef;

        public TextViewInitCallback(TextView view, EmojiInputFilter filter) {
            this.viewRef = new WeakReference(view);
            this.filterRef = new WeakReference(filter);
        }

        @Override
        public final void onInitialized() {
            TextView textView = (TextView) this.viewRef.get();
            InputFilter filter = (InputFilter) this.filterRef.get();
            if (filter != null && textView != null) {
                InputFilter[] filters = textView.getFilters();
                if (filters != null) {
                    for (int i = 0; i < filters.length; i++) {
                        // Acts only if this filter, compared by identity, is still among the
                        // view's filters and the view is attached; otherwise the text is left as
                        // it is.
                        if (filters[i] == filter) {
                            if (textView.isAttachedToWindow()) {
                                CharSequence text = textView.getText();
                                EmojiCompat emojiCompat = EmojiCompat.get();
                                int length;
                                if (text == null) {
                                    length = 0;
                                } else {
                                    length = text.length();
                                }

                                CharSequence processed = emojiCompat.process(text, 0, length);
                                // The same instance coming back means processing changed nothing,
                                // so the view is not touched.
                                if (text == processed) {
                                    return;
                                }

                                // The selection is read from the processed text before setText,
                                // with -1 meaning unset. Both ends found restore a range, and one
                                // end alone places a cursor there.
                                int selectionStart = Selection.getSelectionStart(processed);
                                int selectionEnd = Selection.getSelectionEnd(processed);
                                textView.setText(processed);
                                if (processed instanceof Spannable) {
                                    Spannable spannable = (Spannable) processed;
                                    if (selectionStart >= 0 && selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                                    } else if (selectionStart >= 0) {
                                        Selection.setSelection(spannable, selectionStart);
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
    }
}
