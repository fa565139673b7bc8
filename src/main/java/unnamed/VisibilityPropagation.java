/*
 * Serves two roles: an abstract transition propagation that computes start delays from values
 * stored under PROPAGATION_KEYS, and a Hasher base in which byte and character-sequence input all
 * funnel into putBytesRange.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

import java.nio.charset.Charset;

public abstract class VisibilityPropagation implements Hasher {
    public static final String[] PROPAGATION_KEYS = {"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"};

    public abstract long getStartDelay(ViewGroup viewGroup, Transition transition, TransitionValues transitionValues, TransitionValues transitionValues2);

    public abstract Hasher putChar(char c);

    /**
     * Returns -1 when there are no values or no centre array. The index i selects from that array,
     * and an index past its end throws.
     */
    public static int getCenterAt(TransitionValues transitionValues, int i) {
        int[] iArr;
        int i2;
        if (transitionValues == null || (iArr = (int[]) transitionValues.values.get("android:visibilityPropagation:center")) == null) {
            return -1;
        }
        i2 = iArr[i];
        return i2;
    }

    /**
     * Passes the whole array as offset 0 with its length, and a null array throws.
     */
    public Hasher putBytes(byte[] bArr) {
        return putBytesRange(0, bArr.length, bArr);
    }

    @Override
    public Hasher putString(CharSequence charSequence, Charset charset) {
        // The text is encoded with the given charset first, so the same text under different
        // charsets feeds different bytes.
        return putBytes(charSequence.toString().getBytes(charset));
    }

    @Override
    public HashCode2 hashBytes(byte[] bArr) {
        return putBytes(bArr);
    }

    @Override
    public Hasher putChars(CharSequence charSequence, Charset charset) {
        // This delegates to putString, so both give identical input for the same text and charset.
        return putString(charSequence, charset);
    }
}
