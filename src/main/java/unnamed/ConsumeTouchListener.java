package unnamed;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch event so it never reaches the views below.
public final class ConsumeTouchListener implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Returning true also keeps the view's own onTouchEvent from running.
      return true;
   }
}
