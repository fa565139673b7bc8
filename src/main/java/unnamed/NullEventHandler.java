package unnamed;

import com.google.firebase.events.Event;

/**
 * Every call to handle throws a NullPointerException, so this listener never completes normally.
 */
public final class NullEventHandler implements EventListener {

	@Override
	public final void handle(Event event) {
		throw null;
	}
}
