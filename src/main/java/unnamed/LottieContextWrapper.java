/*
 * Context wrapper built with a null base, plus a static check on whether a context is such a
 * wrapper or has TintedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class LottieContextWrapper extends ContextWrapper {
    public static final Object PLACEHOLDER = null;

    /**
     * A null context passes both instanceof tests and then throws at getResources.
     */
    public static void validateContext(Context context) {
        if (!(context instanceof LottieContextWrapper) && !(context.getResources() instanceof TintedResources)) {
            // the resources and the level are read but not used
            context.getResources();
            int level = VectorResourceConfig.LEVEL;
        }
    }

    protected LottieContextWrapper() {
        super(null);
    }
}
