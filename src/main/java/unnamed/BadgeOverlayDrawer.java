/*
 * Draws a badge drawable into the bottom-right area of a canvas. It sizes the badge from a right
 * and bottom edge plus a width and height, then moves it up and left by an inset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BadgeOverlayDrawer extends BillingConfig {
  @Override
  public final void draw(Canvas canvas, View view, Drawable drawable, int right, int bottom, int width, int height, int inset) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Intrinsics.checkNotNullParameter(view, "host");
    Intrinsics.checkNotNullParameter(drawable, "badge");
    // The rectangle ends at (right, bottom) and extends width and height back from it. With
    // right=100, bottom=80, width=20, height=10 and inset=4 it is (80,70,100,80), and the offset
    // moves it to (76,66,96,76).
    Rect rect = new Rect(right - width, bottom - height, right, bottom);
    rect.offset(-inset, -inset);
    drawable.setBounds(rect);
    drawable.draw(canvas);
  }
	public BadgeOverlayDrawer(int n, int m) {
		super(n, m);
	}
}
