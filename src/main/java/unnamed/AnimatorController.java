/*
 * Contract for controlling an owned AnimatorSet: start, stop, reset, active state and loop count.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface AnimatorController {
   boolean isActive();

   void reset();

   void start();

   void stop();

   AnimatorSet getAnimatorSet();

   void onAnimationStart(Animator animator);

   int getLoopCount();
}
