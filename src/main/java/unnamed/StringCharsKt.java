/*
 * Compares two characters, optionally ignoring case.
 */
package unnamed;

public final class StringCharsKt extends kotlin.text.ue15 {
    public static final boolean charsEqualIgnoreCase(char a, char b, boolean ignoreCase) {
        boolean result = true;
        if (a == b) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Example: 'a' and 'A' both uppercase to 'A' and match; the lowercase check also matches
        // letters whose uppercase forms differ but whose lowercase forms agree.
        char toUpperCase = Character.toUpperCase(a);
        char toUpperCase1 = Character.toUpperCase(b);
        return toUpperCase != toUpperCase1 && Character.toLowerCase(toUpperCase) != Character.toLowerCase(toUpperCase1)
                ? false : result;
    }
}
