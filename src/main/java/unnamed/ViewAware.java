/*
 * Marker interface bound to a View type; it declares no methods.
 */
package unnamed;

import android.view.View;

public interface ViewAware<T extends View> {
}
