/*
 * Adapts a LottieDrawable to its callback interface by calling the drawable's method ย each time
 * run is invoked.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieFrameRunnable implements LottieDrawable.ue15 {
    public final LottieDrawable drawable;

    public LottieFrameRunnable(final LottieDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        drawable.ย();
    }
}
