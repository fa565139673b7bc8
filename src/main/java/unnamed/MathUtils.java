/*
 * Static helpers for range checks, NaN-safe rounding, ordinal mapping, uppercase MD5 hex,
 * media-URI detection and byte-range comparison. It also implements several callback interfaces:
 * mapping a text object to a TextSegment, no-op lifecycle hooks, a stack-trace transform that caps
 * back-to-back repeated runs, and a component factory that delegates to
 * AnalyticsConnectorRegistrar.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class MathUtils
implements StackTraceTransformer, ComponentFactory, zzu, ComponentLifecycle
{
    public static final void checkOffsetAndCount(long numberOfBytes, long offset, long subrangeLength) {
        // OR-ing offset and length makes the sign bit set if either is negative, so one test
        // rejects both. Subtracting instead of adding avoids long overflow. Example: size 10,
        // offset 4, count 7 gives 10-4=6 < 7 and throws.
        if ((offset | subrangeLength) < 0 || offset > numberOfBytes || numberOfBytes - offset < subrangeLength) {
            throw new ArrayIndexOutOfBoundsException("size=" + numberOfBytes + " offset=" + offset + " byteCount=" + subrangeLength);
        }
    }

    public static int roundFloat(float value) {
        // Math.round would turn NaN into 0, so NaN is rejected explicitly. Other values round half
        // up, e.g. 2.5 gives 3.
        if (!Float.isNaN(value)) {
            return Math.round(value);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /**
     * Maps a zero-based value to value+1 for 0..5, e.g. 2 finds candidate 3 because 3-1 == 2. Any
     * other input, including negatives, returns 1.
     */
    public static int toScaleType(int value) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int candidate = values[index];
            int ordinal = candidate - 1;
            if (candidate == 0) {
                throw null;
            }
            if (ordinal == value) {
                return candidate;
            }
        }
        return 1;
    }

    /**
     * Returns null only when no MD5 MessageDigest can be obtained. Otherwise it returns the digest
     * as uppercase hex, two characters per byte.
     */
    public static String md5Hex(String value) {
        MessageDigest lDigest = null;
        try {
            lDigest = MessageDigest.getInstance("MD5");
            lDigest.reset();
            lDigest.update(value.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lDigest == null)
        {
            return null;
        }
        byte[] hash = lDigest.digest();
        StringBuffer hexBuffer = new StringBuffer();
        for (int i = 0; i < hash.length; i++)
        {
            // toHexString drops the leading zero of bytes below 16, so one is padded back: 0x0A
            // gives "a", written as "0a", then "0A" after toUpperCase.
            if (Integer.toHexString(hash[i] & 0xFF).length() == 1)
            {
                hexBuffer.append("0");
                hexBuffer.append(Integer.toHexString(hash[i] & 0xFF));
            }
            else
            {
                hexBuffer.append(Integer.toHexString(hash[i] & 0xFF));
            }
        }
        return hexBuffer.toString().toUpperCase();
    }

    // --- helpers  --------------------------------------------------------------------------------------------------------------------------

    public static boolean isMediaUri(final Uri uri)
    {
        // Null-safe. True only when the scheme is "content" and the authority is "media"; a null
        // scheme or authority makes equals return false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Compares byteCount bytes of a, starting at aOffset, with b, starting at bOffset, and stops
     * at the first mismatch. When byteCount is zero or negative no bytes are read and the result
     * is true. Indexes past either array throw ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(byte[] a, int aOffset, int bOffset, byte[] b, int byteCount) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        boolean result = true;
        int indexA = 0;
        if (byteCount > 0) {
            while (true) {
                // indexB is the count compared so far. The loop ends once it reaches byteCount, so
                // exactly byteCount pairs are checked when all match.
                int indexB = indexA + 1;
                if (a[indexA + aOffset] != b[indexA + bOffset]) {
                    result = false;
                    break;
                } else if (indexB >= byteCount) {
                    break;
                } else {
                    indexA = indexB;
                }
            }
        }

        return result;
    }


    // ---  implement  ------------------------------------------------------------------------------------------------------------------------

    @Override
    public Object zza(Object value) {
        zzsk text = (zzsk) value;

        String word = "";
        // The segment is built from zzd, zzc and zze of the input, in that order.
        TextResult.TextSegment segment = new TextResult.TextSegment(text.zzd(), text.zzc(), text.zze(), word);

        text.zzb();
        text.zza();

        return segment;
    }

    @Override
    public void onDestroy() {
        // nothing
    }

    @Override
    public void onCreate() {
        // nothing.
    }


    // ---  implement  ------------------------------------------------------------------------------------------------------------------------

    @Override
    public StackTraceElement[] transform(final StackTraceElement[] elements)
    {
        // map keeps the latest index at which each element started a copied run or was copied
        // singly. When an element recurs, the span since its last index is treated as a candidate
        // cycle.
        final int length = elements.length;
        final HashMap<StackTraceElement, Integer> map = new HashMap<>();

        final StackTraceElement[] newElements =  new StackTraceElement[length];
        int currentNewIndex = 0;
        int parity = 1;

        for (int i = 0; i < length; ++i) {
            final StackTraceElement element = elements[i];

            final Integer first = map.get(element);
            if (first != null) {
                final int distance = i - first;
                // This bound keeps elements[i + iD] inside the array. A cycle that would run past
                // the end is copied element by element instead.
                if ((i + distance <= length)) {
                    boolean equals = true;
                    int iD = 0; // iterating index

                    while (iD < distance) {
                        if (!elements[first + iD].equals(elements[i + iD])) {
                            equals = false;
                            break;
                        } else {
                            ++iD;
                            continue;
                        }
                    }

                    if (equals) {
                        final int sublen = i - first;

                        // parity counts consecutive repeats. Copies stop once it reaches 10, so a
                        // run keeps its first occurrence plus at most nine repeats. Example: A
                        // repeated 20 times keeps indexes 0..9 and drops 10..19.
                        if (parity < 10) {
                            System.arraycopy(elements, i, newElements, currentNewIndex, sublen); // copy sub elements
                            currentNewIndex += sublen;
                            parity++; // increase
                        }
                        map.put(element, i);
                        // Jumps past the matched run, since the loop's ++i lands on i+sublen. Only
                        // the first element's map entry is updated.
                        i = i + sublen -1; // skip
                        continue;
                    }
                }
            }

            newElements[currentNewIndex] = elements[i];
            // A non-repeating element ends the current run, so the repeat count starts over for
            // any later cycle.
            parity   = 1;
            currentNewIndex++;
            map.put(element, i);
        }

        final StackTraceElement[] lastElements = new StackTraceElement[currentNewIndex];
        System.arraycopy(newElements, 0, lastElements, 0, currentNewIndex); // copy sub elements
        // When nothing was dropped the input array itself is returned, not the copy. A trace such
        // as A B A B A B keeps all six entries.
        if (currentNewIndex < length) {
            return lastElements;
        } else {
            return elements;
        }
    }

    // ---  implement  ------------------------------------------------------------------------------------------------------------------------

    @Override
    public Object create(final ComponentContainer container) {
        // Builds the component with AnalyticsConnectorRegistrar's getComponents lambda, passing
        // the container unchanged.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
