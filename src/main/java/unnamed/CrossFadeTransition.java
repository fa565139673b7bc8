/*
 * Drawable transition that swaps an image view's content through a two-layer TransitionDrawable,
 * running for 100 ms with cross-fade turned off.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Fades from the image view's current drawable (or transparent) to the new one.
 */
public final class CrossFadeTransition implements DrawableTransition {
  public final boolean crossFade;
  public final int duration;

  public CrossFadeTransition() {
    this.duration = 100;
    this.crossFade = false;
  }

  @Override
  public final boolean transition(Object resource, DrawableTransition.TransitionTarget adapter) {
    Drawable current = (Drawable) resource;
    ViewTarget target = (AnimatableImageViewTarget) adapter;
    Drawable previous = ((ImageView) target.view).getDrawable();
    if (previous == null) {
      // A transparent first layer stands in when the view is empty, so the TransitionDrawable
      // always has two layers and the new image fades in from nothing.
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    TransitionDrawable transitionDrawable =
        new TransitionDrawable(new Drawable[] {previous, current});
    // With cross-fade disabled, the old layer stays fully drawn while the new one fades in over
    // it.
    transitionDrawable.setCrossFadeEnabled(this.crossFade);
    transitionDrawable.startTransition(this.duration);
    ((ImageView) target.view).setImageDrawable(transitionDrawable);
    return true;
  }

}
