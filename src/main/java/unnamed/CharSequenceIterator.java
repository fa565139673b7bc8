/*
 * Walks a CharSequence one char at a time from index 0, with position holding the index that
 * nextChar will read next.
 */
package unnamed;

/**
 * An iterator class for [CharSequence].
 */
public final class CharSequenceIterator extends CharIteratorBase {
    public final CharSequence text;
    public int position;

    public CharSequenceIterator() {
        text = null;
    }

    public CharSequenceIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        return position < text.length();
    }

    @Override
    public final char nextChar() {
        // Post-increment hands back the current index and advances position, so hasNext turns
        // false once the last char has been read.
        int index = position++;
        return text.charAt(index);
    }
}
