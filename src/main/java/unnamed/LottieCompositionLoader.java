/*
 * Callable that loads a composition from a raw resource for a Lottie view. It passes a cache key
 * built from the context and resource id only when the view's ะอ flag is true, and otherwise loads
 * with a null key.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieCompositionLoader implements Callable<Result2<AnimationComposition>> {

    public final LottieAnimationView view;
    public final int resId;

    public LottieCompositionLoader(LottieAnimationView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public Result2<AnimationComposition> call() {
        if (view.ะอ) {
            Context context = view.getContext();
            return CompositionFactory.fromRawRes(context, resId, CompositionFactory.cacheKey(context, resId));
        }
        return CompositionFactory.fromRawRes(view.getContext(), resId, null);
    }
}
