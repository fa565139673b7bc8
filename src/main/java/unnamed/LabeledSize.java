package unnamed;

/**
 * A label with width and height; note the constructor takes width before height.
 */
public final class LabeledSize {
    public final String label;
    public final float height;
    public final float width;

    public LabeledSize(String str, float f, float f2) {
        this.label = str;
        this.height = f2;
        this.width = f;
    }
}
