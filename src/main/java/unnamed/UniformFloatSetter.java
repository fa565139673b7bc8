/*
 * Deferred task that sets one float uniform. On its first run it builds and initializes the
 * owner's program, then calls glUniform1f. That call targets the program in use on the calling
 * thread's GL context, so the task must run on the thread that owns that context.
 */
package unnamed;

import android.opengl.GLES20;

public final class UniformFloatSetter implements Runnable {
    public final FilterCacheEntry owner;
    public final int location;
    public final float value;

    public UniformFloatSetter(final FilterCacheEntry owner, final int location, final float value) {
        this.owner = owner;
        this.location = location;
        this.value = value;
    }

    @Override
    public final void run() {
        final FilterCacheEntry entry = this.owner;
        if (!entry.initialized) {
            entry.createProgram();
            entry.onInit();
        }
        GLES20.glUniform1f(this.location, this.value);
    }
}
