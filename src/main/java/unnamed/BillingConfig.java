/*
 * Abstract base with a width and height fixed at construction; subclasses implement draw, which
 * gets a canvas, view, drawable and five int arguments.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BillingConfig {
    public BillingConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width;
    public int height;

    public abstract void draw(Canvas canvas, View view, Drawable drawable, int bright, int dim,
                              int left, int top, int width);
}
