/*
 * Draws a badge drawable onto a canvas in a width-by-height box at the origin, shifted by offset
 * on both axes. The x and y arguments play no part in placement.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BadgeDrawer2 extends BillingConfig {
    public BadgeDrawer2(int width, int height) {
        super(width, height);
    }

    @Override
    public final void draw(Canvas canvas, View view, Drawable drawable, int x, int y, int width, int height, int offset) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(view, "host");
        Intrinsics.checkNotNullParameter(drawable, "badge");
        Rect rect = new Rect(0, 0, width, height);
        // With width 10, height 10 and offset 4, the bounds become (4,4)-(14,14).
        rect.offset(offset, offset);
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }
}
