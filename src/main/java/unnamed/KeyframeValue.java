/*
 * ItemEntry specialised to OcrItem, passing all four arguments to the parent.
 */
package unnamed;

public final class KeyframeValue extends ItemEntry<OcrItem> {
    public KeyframeValue(int number, OcrItem data, Boolean isStart, int size) {
        super(number, data, isStart, size);
    }
}
