/*
 * Displays a loaded resource in an ImageView and keeps any Animatable resource running in step
 * with the start and stop callbacks. Load callbacks either hand the resource to a transition or
 * set it directly, then remember it in animatable when it can animate. Placeholder, error and
 * clear callbacks drop the resource and show the given drawable instead.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public abstract class AnimatableImageViewTarget<Z> extends BaseViewTarget<ImageView, Z> implements ImageTransition.ViewAdapter {
    /**
     * Holds the current resource only when it is Animatable, otherwise null; onStart, onStop and
     * onLoadCleared act on it.
     */
    public Animatable animatable;

    public abstract void setResource(Z resource);

    public AnimatableImageViewTarget(View view) {
        super(view);
    }

    @Override
    public final void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }

    }

    @Override
    public final void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }

    }

    /** Sets the resource unless a transition handled it, then starts it if it is animatable. */
    @Override
    public final void onResourceReady(Z resource, ImageTransition<? super Z> transition) {
        // A null transition, or one that returns false, has not applied the resource, so
        // setResource applies it here; animation tracking is the same in both branches.
        if (transition == null || !transition.transition(resource, this)) {
            this.setResource(resource);
            if (resource instanceof Animatable) {
                this.animatable = (Animatable)resource;
                this.animatable.start();
            } else {
                this.animatable = null;
            }
        } else if (resource instanceof Animatable) {
            this.animatable = (Animatable)resource;
            this.animatable.start();
        } else {
            this.animatable = null;
        }

    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Clearing the resource first means the error drawable set on the next line is what the
        // view ends up showing, whatever setResource put there.
        this.setResource((Z)null);
        this.animatable = null;
        ((ImageView)this.view).setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        this.setResource((Z)null);
        this.animatable = null;
        ((ImageView)this.view).setImageDrawable(placeholder);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        if (this.animatable != null) {
            this.animatable.stop();
        }

        this.setResource((Z)null);
        this.animatable = null;
        ((ImageView)this.view).setImageDrawable(placeholder);
    }
}
