/*
 * Draws a badge drawable into a rectangle whose right edge is horizontalOffset, then moves it by
 * verticalOffset; canvas, host and badge must be non-null or the Kotlin checks fail before
 * anything is drawn.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BadgeDrawer extends BillingConfig {
   public BadgeDrawer(int gravity, int dimension) {
      super(gravity, dimension);
   }

   @Override
   public void draw(Canvas canvas, View host, Drawable badge, int horizontalOffset, int marginEnd, int viewWidth, int viewHeight, int verticalOffset) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(badge, "badge");
      // Badge sits left of the right edge, then shifts left and down by the offset
      Rect rect = new Rect(horizontalOffset - viewWidth, 0, horizontalOffset, viewHeight);
      // For example, with horizontalOffset 100, viewWidth 20, viewHeight 20 and verticalOffset 4,
      // the rect (80,0,100,20) becomes (76,4,96,24).
      rect.offset(-verticalOffset, verticalOffset);
      badge.setBounds(rect);
      badge.draw(canvas);
   }
}
