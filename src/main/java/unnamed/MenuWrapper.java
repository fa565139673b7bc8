/*
 * An interface that extends Android's Menu without adding any methods.
 */
package unnamed;

import android.view.Menu;

public interface MenuWrapper extends Menu {

}
