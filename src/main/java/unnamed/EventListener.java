package unnamed;

import com.google.firebase.events.EventHandler;

/**
 * A receiver of events: the handler type of the served event API, and the proxy a media browser
 * service passes its requests to.
 */
public interface EventListener extends EventHandler<Object> {
}
