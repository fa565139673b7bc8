/*
 * Deferred action that sets the end of a LottieDrawable's animator frame range from a progress
 * fraction. Without a composition it adds a fresh copy of itself to one of the drawable's
 * collections. Otherwise it maps the progress onto the composition's start-to-end frames and keeps
 * the animator's current minimum frame.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieProgressSetter implements LottieDrawable.ue15 {
    public final LottieDrawable drawable;
    public final float progress;

	public LottieProgressSetter(LottieDrawable drawable, float progress) {
        this.drawable = drawable;
        this.progress = progress;
	}

	@Override
	public final void run() {
        LottieDrawable target = this.drawable;
        float value = this.progress;
        boolean drawableFlag = LottieDrawable.ลฤ;
        AnimationComposition composition = target.ย;
        if(composition == null) {
            // No composition yet: retry once it is set
            target.ยฯ.add(new LottieProgressSetter(target, value));
        } else {
            // Turns the fraction into a frame between the composition's start and end, e.g. frames
            // 0 to 120 with progress 0.5 give 60.
            value = PathUtils.lerp(composition.startFrame, composition.endFrame, value);
            FrameAnimator animator = target.ร;
            // Only the upper bound changes; passing minFrame back keeps the lower bound where it
            // was.
            animator.setFrameRange(animator.minFrame, value);
        }
	}
}
