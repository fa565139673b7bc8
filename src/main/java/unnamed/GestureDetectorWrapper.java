/*
 * Holds a platform GestureDetector built from the given context and listener, with null passed for
 * the Handler argument.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

@Deprecated
public final class GestureDetectorWrapper {
    public final GestureDetector detector;

    public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener, null);
    }
}
