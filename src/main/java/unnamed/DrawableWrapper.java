/*
 * Resource base that holds one non-null drawable. It hands out a fresh copy from the drawable's
 * constant state on each get, and warms up bitmap data when loading finishes.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableWrapper<T extends Drawable> implements Resource, Finishable {
    public final T drawable;

    public DrawableWrapper(T t) {
        NetworkUtils.requireNonNull(t, "Argument must not be null");
        this.drawable = t;
    }

    @Override
    public final Object get() {
        T t = this.drawable;
        Drawable.ConstantState constantState = t.getConstantState();
        // When there is no constant state, the held instance itself is returned, so every caller
        // shares that one drawable.
        return constantState == null ? t : constantState.newDrawable();
    }

    @Override
    public void onFinished() {
        T t = this.drawable;
        // Only bitmap and GIF drawables are warmed; any other type does nothing here.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof GifDrawable) {
            ((GifDrawable) t).state.frameLoader.firstFrame.prepareToDraw();
        }
    }
}
