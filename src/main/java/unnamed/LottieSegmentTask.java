/*
 * Deferred action for a LottieDrawable that passes a stored start and end frame to a member of the
 * drawable. While the drawable has no composition, it adds a fresh copy of itself to a collection
 * on the drawable instead.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieSegmentTask implements LottieDrawable.ue15 {
    public final LottieDrawable drawable;
    public final int startFrame;
    public final int endFrame;

    public LottieSegmentTask(LottieDrawable lottieDrawable, int i, int i2) {
        this.drawable = lottieDrawable;
        this.startFrame = i;
        this.endFrame = i2;
    }

    @Override
    public final void run() {
        boolean z = LottieDrawable.ลฤ;
        LottieDrawable lottieDrawable = this.drawable;
        AnimationComposition animationComposition = lottieDrawable.ย;
        int i = this.endFrame;
        int i2 = this.startFrame;
        if (animationComposition == null) {
            // No composition yet: retry once it is loaded
            lottieDrawable.ยฯ.add(new LottieSegmentTask(lottieDrawable, i2, i));
        } else {
            // The end frame gets 0.99 added. For example, frames 10 to 20 are passed as 10 and
            // 20.99.
            lottieDrawable.ร.ส(i2, i + 0.99f);
        }
    }
}
