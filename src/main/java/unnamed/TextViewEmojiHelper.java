/*
 * Adds or removes emoji handling on a TextView through two layers. EmojiGatedHelper checks whether
 * EmojiCompat has an instance and only then forwards to EmojiTextHelper, which edits the view's
 * input filters and transformation method. Enabling appends the helper's own EmojiInputFilter and
 * wraps the transformation; disabling strips every EmojiInputFilter and unwraps it. The enabled
 * flag lives on the inner helper, so a value set before EmojiCompat exists is kept and read back
 * by isEnabled.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class TextViewEmojiHelper {
    public final EmojiHelperBase helper;

    public TextViewEmojiHelper(TextView textView) {
        // Fails fast with the given message for a null view, before any helper is built.
        Intrinsics.checkNotNull(textView, "textView cannot be null");
        helper = new EmojiGatedHelper(textView);
    }

    /**
     * Every method here throws, so only the subclasses below give working behavior.
     */
    public static class EmojiHelperBase {
        public void setEnabled(boolean enabled) {
            throw null;
        }

        public InputFilter[] applyFilters(InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void updateTransformation(boolean connected) {
            throw null;
        }

        public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class EmojiGatedHelper extends EmojiHelperBase {
        public final EmojiTextHelper delegate;

        public EmojiGatedHelper(final TextView textView) {
            delegate = new EmojiTextHelper(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // Until EmojiCompat is configured only the flag is recorded.
            if (EmojiCompat.sInstance == null) {
                // Only the field is written; the view's filters and transformation are left
                // untouched.
                delegate.enabled = enabled;
            } else {
                delegate.setEnabled(enabled);
            }
        }

        @Override
        public final void updateTransformation(boolean isAttachedToWindow) {
            // Without EmojiCompat, the transformation is left as it is.
            if (EmojiCompat.sInstance == null) {
                return;
            }
            delegate.updateTransformation(isAttachedToWindow);
        }

        @Override
        public final boolean isEnabled() {
            // Reads the inner flag directly, so it reflects setEnabled even when EmojiCompat is
            // absent.
            return delegate.enabled;
        }

        @Override
        public final InputFilter[] applyFilters(final InputFilter[] filters) {
            if (EmojiCompat.sInstance == null) {
                // Without EmojiCompat, the same array comes back unchanged.
                return filters;
            }
            return delegate.applyFilters(filters);
        }

        @Override
        public final TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
            if (EmojiCompat.sInstance == null) {
                return transformationMethod;
            }
            return delegate.wrapTransformation(transformationMethod);
        }
    }

    public static final class EmojiTextHelper extends EmojiHelperBase {
        public final TextView textView;
        public final EmojiInputFilter emojiFilter;
        public boolean enabled;

        public EmojiTextHelper(final TextView textView) {
            this.textView = textView;
            // Starts enabled, and the filter it inserts is bound to this view.
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Reapplies both the transformation and the filters, so the view matches the new flag
            // at once.
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            textView.setFilters(applyFilters(textView.getFilters()));
        }

        @Override
        public final boolean isEnabled() {
            return enabled;
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            // On the disabled path, the indices of every EmojiInputFilter, from any helper, are
            // recorded and the other filters are copied in order; for example, [A, E, B] with E an
            // EmojiInputFilter gives [A, B].
            if (!enabled) {
                final SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
                for (int i = 0; i < filters.length; i++) {
                    final InputFilter inputFilter = filters[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        emojiFilters.put(i, inputFilter);
                    }
                }
                if (emojiFilters.size() == 0) {
                    // With nothing to remove, the original array itself is returned.
                    return filters;
                }
                final int originalLength = filters.length;
                final InputFilter[] newFilters = new InputFilter[filters.length - emojiFilters.size()];
                int newIdx = 0;
                for (int i = 0; i < originalLength; i++) {
                    if (emojiFilters.indexOfKey(i) < 0) {
                        newFilters[newIdx] = filters[i];
                        newIdx++;
                    }
                }
                return newFilters;
            }

            // The enabled path looks only for this helper's own filter instance, by identity; any
            // other EmojiInputFilter does not count.
            int numberOfEmojiFilters = 0;
            final int len = filters.length;
            for (int i = 0; i < len; i++) {
                final boolean emojiInputFilter = (filters[i] == emojiFilter);
                if (emojiInputFilter) {
                    numberOfEmojiFilters = 1;
                    break;
                }
            }
            // No emojiFilter present: append it to the end of the filter chain so that
            // emoji spans are processed last.
            if (numberOfEmojiFilters == 0) {
                final InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, len);
                newFilters[len] = emojiFilter;
                return newFilters;
            }
            // The filter is already present, so the same array is returned with no duplicate
            // added.
            return filters;
        }

        @Override
        public final void updateTransformation(final boolean isAttachedToWindow) {
            // Nothing happens while the view is detached.
            if (isAttachedToWindow) {
                textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            }
        }

        @Override
        public final TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
            if (enabled) {
                // When enabled, an existing emoji wrapper or a password transformation is kept as
                // it is, so password fields are never wrapped. Anything else, including null, is
                // wrapped.
                return (transformationMethod instanceof EmojiTransformationMethod
                        || transformationMethod instanceof PasswordTransformationMethod)
                        ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
            } else {
                // When disabled, an emoji wrapper is replaced by the method it wrapped; anything
                // else passes through.
                return (transformationMethod instanceof EmojiTransformationMethod)
                        ? ((EmojiTransformationMethod) transformationMethod).originalMethod : transformationMethod;
            }
        }
    }

}
