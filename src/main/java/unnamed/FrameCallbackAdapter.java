/*
 * Choreographer frame callback that, on each frame, runs the rebind runnable of the data binding
 * it was built with.
 */
package unnamed;

import android.view.Choreographer;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {

    @NonNull
    public final ViewDataBinding source;

    public FrameCallbackAdapter(@NonNull ViewDataBinding source) {

        this.source = source;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {

        this.source.mRebindRunnable.run();

    }
}
