/*
 * Validates a component list before use. Each component becomes a Node filed under a Key for every
 * type it provides; nodes are linked to the providers of their direct dependencies, then peeled
 * from those with no dependents. If fewer nodes peel than there are components, the rest are
 * reported as a cycle.
 */
package unnamed;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DependencyGraphSorter {

    /**
     * Lookup key for a provided type; isSet keeps set contributions apart from a single provider
     * of the same QualifierKey.
     */
    public static final class Key {
        public final boolean isSet;
        public final QualifierKey<?> type;

        public Key(QualifierKey type, boolean isSet) {
            this.type = type;
            this.isSet = isSet;
        }

        public Key() {
            throw null;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof Key) {
                Key key = (Key) other;
                if (key.type.equals(this.type) && key.isSet == this.isSet) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Mixes the type hash with the multiplier 1000003 and XORs the Boolean hash, so keys
            // equal by equals hash alike.
            return ((this.type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.isSet).hashCode();
        }
    }

    /**
     * Vertex for one component; dependencies and dependents are kept as mirror images by the
     * linking loop.
     */
    public static final class Node {
        public final TracedTask<?> component;
        public final HashSet dependencies = new HashSet();
        public final HashSet dependents = new HashSet();

        public Node(TracedTask<?> component) {
            this.component = component;
        }
    }

    // Links components to their providers and throws when a dependency cycle remains.
    public static void validateDependencies(ArrayList arrayList) {
        int size = arrayList.size();
        HashMap hashMap = new HashMap(size);
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TracedTask tracedTask = (TracedTask) it.next();
            Node node = new Node(tracedTask);
            Iterator it2 = tracedTask.providedTypes.iterator();
            while (it2.hasNext()) {
                QualifierKey qualifierKey = (QualifierKey) it2.next();
                // A nonzero component type makes its provided keys set keys.
                boolean z = tracedTask.type != 0;
                Key key = new Key(qualifierKey, z);
                if (!hashMap.containsKey(key)) {
                    hashMap.put(key, new HashSet());
                }
                Set set = (Set) hashMap.get(key);
                // A plain key takes one provider and a second throws; a set key takes any number.
                if (set.isEmpty() || z) {
                    set.add(node);
                } else {
                    throw new IllegalArgumentException("Multiple components provide " + qualifierKey + ".");
                }
            }
        }
        for (Set<Node> set2 : (Collection<Set<Node>>) hashMap.values()) {
            for (Node node2 : set2) {
                Iterator it3 = node2.component.dependencies.iterator();
                while (it3.hasNext()) {
                    Dependency dependency = (Dependency) it3.next();
                    // Only dependencies with injection 0 become edges; kind 2 selects the set key,
                    // and a key with no provider adds no edge.
                    if (dependency.injection == 0) {
                        Set set3 = (Set) hashMap.get(new Key(dependency.target, dependency.kind == 2));
                        if (!(set3 == null)) {
                            for (Node node3 : (Set<Node>) set3) {
                                node2.dependencies.add(node3);
                                node3.dependents.add(node2);
                            }
                        }
                    }
                }
            }
        }
        HashSet hashSet = new HashSet();
        for (Set set4 : (Collection<Set>) hashMap.values()) {
            hashSet.addAll(set4);
        }
        HashSet hashSet2 = new HashSet();
        Iterator it4 = hashSet.iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            }
            Node node4 = (Node) it4.next();
            if (node4.dependents.isEmpty()) {
                hashSet2.add(node4);
            }
        }
        int i = 0;
        // Each removed node leaves its providers' dependents, and a provider left with none is
        // queued. Example: A needs B; A starts, i=1, B frees, i=2.
        while (!hashSet2.isEmpty()) {
            Node node5 = (Node) hashSet2.iterator().next();
            hashSet2.remove(node5);
            i++;
            Iterator it5 = node5.dependencies.iterator();
            while (it5.hasNext()) {
                Node node6 = (Node) it5.next();
                node6.dependents.remove(node5);
                if (node6.dependents.isEmpty()) {
                    hashSet2.add(node6);
                }
            }
        }
        // If A and B need each other, neither starts, i stays 0 and both are reported.
        if (i == arrayList.size()) {
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it6 = hashSet.iterator();
        while (it6.hasNext()) {
            Node node7 = (Node) it6.next();
            if (!node7.dependents.isEmpty() && !node7.dependencies.isEmpty()) {
                arrayList2.add(node7.component);
            }
        }
        throw new DependencyCycleException(arrayList2);
    }
}
