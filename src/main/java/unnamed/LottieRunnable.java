/*
 * Callback bound to one LottieDrawable at construction; each run reads a static flag and invokes a
 * method on that drawable.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final /* synthetic */ class LottieRunnable implements LottieDrawable.ue15 {
    public final /* synthetic */ LottieDrawable drawable;

    public /* synthetic */ LottieRunnable(LottieDrawable lottieDrawable) {
        this.drawable = lottieDrawable;
    }

    @Override // com.airbnb.lottie.LottieDrawable.ue15
    public final void run() {
        boolean flag = LottieDrawable.ลฤ;
        this.drawable.ห();
    }
}
