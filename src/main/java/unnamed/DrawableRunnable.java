/*
 * Captures a drawable call and its three arguments so it can run later through the
 * LottieDrawable.ue15 interface; run passes target, value and callback, in that order, to the
 * drawable's ต method.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class DrawableRunnable implements LottieDrawable.ue15 {
    public final LottieDrawable drawable;
    public final ItemNode target;
    public final Object value;
    public final AlphaChangedListener callback;

    public DrawableRunnable(LottieDrawable drawable, ItemNode target, Object value, AlphaChangedListener callback) {
        this.drawable = drawable;
        this.target = target;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean flag = LottieDrawable.ลฤ;
        this.drawable.ต(this.target, this.value, this.callback);
    }
}
