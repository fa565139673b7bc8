/*
 * Exposes the entries of the ue15 owner, reached through this$0, as a collection of Map.Entry.
 * Clear, size, contains and remove are passed straight to that owner.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Map;

public abstract class MultimapEntries<K, V> extends AbstractCollection<Map.Entry<K, V>> {
    @Override
    public final void clear() {
        ((com.google.common.collect.ue21.ue15) this).this$0.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // An object that is not a Map.Entry never matches, so it gives false without reaching the
        // owner; otherwise only its key and value are passed on.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return ((com.google.common.collect.ue21.ue15) this).this$0.containsEntry(entry.getKey(), entry.getValue());
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return ((com.google.common.collect.ue21.ue15) this).this$0.remove(entry.getKey(), entry.getValue());
    }

    @Override
    public final int size() {
        return ((com.google.common.collect.ue21.ue15) this).this$0.size();
    }
}
