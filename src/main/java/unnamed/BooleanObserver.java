/*
 * Observer that casts each value to Boolean, then discards it.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {

	@Override
	public final void onChanged(Object value) {
		Boolean flag = (Boolean)value;
	}
}
