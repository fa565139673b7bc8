/*
 * Task that, when run, calls ยฯ on the stored LottieDrawable with the stored animation name.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class PlayAnimationTask implements LottieDrawable.ue15 {
    public final LottieDrawable drawable;
    public final String animationName;

    public PlayAnimationTask(LottieDrawable drawable, String animationName) {
        this.drawable = drawable;
        this.animationName = animationName;
    }

    @Override
    public final void run() {
        boolean flag = LottieDrawable.ลฤ;
        this.drawable.ยฯ(this.animationName);
    }
}
