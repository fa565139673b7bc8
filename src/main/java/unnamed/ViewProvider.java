/*
 * Abstract source of views looked up by integer index, with a separate availability check.
 */
package unnamed;

import android.view.View;

public abstract class ViewProvider {

    public abstract View getView(int index);

    public abstract boolean isAvailable();
}
