/*
 * Interface for attaching a view to a parent ViewGroup and setting its visibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewTransition {

    void attach(ViewGroup parent, View view);

    void setVisibility(int visibility);
}
