/*
 * Rewrites the components returned by a registrar. Each component with a non-null name is rebuilt
 * with the same name, interfaces, dependencies, instantiation, type and published events, plus a
 * DispatchAdapter that wraps the original. Unnamed components pass through unchanged, and the
 * returned list keeps the registrar's order.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ComponentRegistrarProcessor implements ComponentProcessor {
    @Override
    public final List<TracedTask<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList<>();
        for (TracedTask<?> tracedTask : componentRegistrar.getComponents()) {
            String str = tracedTask.name;
            if (str != null) {
                // The adapter is handed the original component before tracedTask is reassigned, so
                // the wrapper keeps the unmodified entry.
                DispatchAdapter adapter = new DispatchAdapter(str, tracedTask, 1);
                int type = tracedTask.type;
                Set publishedEvents = tracedTask.publishedEvents;
                Set providedInterfaces = tracedTask.providedInterfaces;
                Set<DependencySpec> dependencies = tracedTask.dependencies;
                int instantiation = tracedTask.instantiation;
                tracedTask = new TracedTask<>(str, providedInterfaces, dependencies, instantiation, type, adapter, publishedEvents);
            }
            arrayList.add(tracedTask);
        }
        return arrayList;
    }
}
