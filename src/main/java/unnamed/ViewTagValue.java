/*
 * Wraps a weakly held View and forwards listener, alpha, cancel, duration and translation calls to
 * its ViewPropertyAnimator; each method does nothing once the view has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewTagValue {
  public final WeakReference<View> viewRef;

  public ViewTagValue(View view) {
    this.viewRef = new WeakReference<>(view);
  }

  public final void setAnimationListener(AnimationCallback callback) {
    View view = this.viewRef.get();
    if (view == null) {
      return;
    }
    // A null callback clears any listener set earlier on the animator.
    if (callback != null) {
      view.animate().setListener(new AnimationListenerAdapter(callback, view));
    } else {
      view.animate().setListener(null);
    }
  }

  public final void setAlpha(float f) {
    View view = this.viewRef.get();
    if (view == null) {
      return;
    }
    // Only sets the target alpha; the animator starts it on its own, without an explicit start().
    view.animate().alpha(f);
  }

  public final void cancelAnimation() {
    View view = this.viewRef.get();
    if (view == null) {
      return;
    }
    view.animate().cancel();
  }

  public final void setDuration(long j) {
    View view = this.viewRef.get();
    if (view == null) {
      return;
    }
    view.animate().setDuration(j);
  }

  public final void setTranslationY(float f) {
    View view = this.viewRef.get();
    if (view == null) {
      return;
    }
    view.animate().translationY(f);
  }
}
