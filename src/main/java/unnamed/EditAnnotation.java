package unnamed;

import android.graphics.drawable.Drawable;

/** A signature sticker placed on a page: its drawable at the given size and the image path it came from. */
public class EditAnnotation extends DrawableSticker {
    public final int width;
    public final int height;

    public EditAnnotation(Drawable drawable, int width, int height) {
        super(drawable, width, height);
        this.width = width;
        this.height = height;
    }

    /** The image path it came from, kept as its tag, which the sticker layer hands to its remove callback. */
    public String getPath() {
        return tag;
    }

    public void setPath(String path) {
        tag = path;
    }
}
