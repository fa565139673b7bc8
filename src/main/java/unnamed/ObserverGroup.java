/*
 * Forwards the start, stop and destroy callbacks to each tracked target in a set backed by a
 * WeakHashMap. Targets that nothing else references can be collected without being removed
 * explicitly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ObserverGroup implements LifecycleOwner2 {
    public final Set<TrackedTarget<?>> observers = Collections
            .newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onStart() {
        // Looping over a snapshot means a callback that adds or removes targets does not cause a
        // ConcurrentModificationException.
        ArrayList<TrackedTarget> copy =
                new ArrayList<>(this.observers);
        for (TrackedTarget observer : copy) {
            observer.onStart();
        }
    }

    @Override
    public final void onStop() {
        ArrayList<TrackedTarget> copy =
                new ArrayList<>(this.observers);
        for (TrackedTarget observer : copy) {
            observer.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        ArrayList<TrackedTarget> copy =
                new ArrayList<>(this.observers);
        for (TrackedTarget observer : copy) {
            observer.onDestroy();
        }
    }
}
