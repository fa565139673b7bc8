/*
 * Contract for editing a bitmap: its size, translation and horizontal flipping.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapEditor {
	int getSize();
	void setBitmap(Bitmap bmp);
	void translate(float x, float y);
	void setFlipped(boolean v);
}
