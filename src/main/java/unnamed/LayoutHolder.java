/*
 * Abstract CursorClientBase subtype that adds an inflater plus pixel width and height fields.
 */
package unnamed;

import android.view.LayoutInflater;

public abstract class LayoutHolder extends CursorClientBase {
    public LayoutInflater inflater;
    public int widthPx;
    public int heightPx;
}
