/*
 * Holds a listener list plus a registrar and a scheduler, both created with default
 * implementations. On construction it casts the given provider to DeferredProvider and registers a
 * CallbackAdapter built from itself and 0, to run once a value is available.
 */
package unnamed;

import java.util.ArrayList;

public final class ComponentRegistry
{
    public volatile Registrar registrar;
    public final ArrayList listeners;
    public volatile Scheduler scheduler;

    public ComponentRegistry(Provider<Event> dataCollectionEventDeferredProvider) {
        Registrar componentHandler = new DefaultRegistrar();
        DefaultScheduler componentSchedule = new DefaultScheduler();
        listeners = new ArrayList();
        registrar = componentHandler;
        scheduler = componentSchedule;
        ((DeferredProvider) dataCollectionEventDeferredProvider).whenAvailable(new CallbackAdapter(this, 0));
    }
}
