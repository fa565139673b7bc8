/*
 * Holds a reference queue and a synchronized hash set of tracked references; only these two fields
 * are declared.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class WeakReferenceTracker {

    public final ReferenceQueue referenceQueue = new ReferenceQueue();

    public final Set trackedReferences = Collections.synchronizedSet(new HashSet());
}
