/*
 * Draws a badge drawable onto a canvas in a box that spans x from 0 to right and ends at top,
 * shifted by padding.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BadgeRenderer extends BillingConfig {
    public BadgeRenderer(int iconRadius, int padding) {
        super(iconRadius, padding);
    }

    @Override
    public final void draw(Canvas canvas, View host, Drawable badge, int iconLeft, int top, int right, int iconSize, int padding) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(badge, "badge");
        // For top 100, iconSize 24, right 48 and padding 4, the box 0,76,48,100 moves right and up
        // by the padding to 4,72,52,96.
        Rect bounds = new Rect(0, top - iconSize, right, top);
        bounds.offset(padding, -padding);
        badge.setBounds(bounds);
        badge.draw(canvas);
    }
}
