/*
 * Exposes a Map.Entry through the BaseEntry type, reading the key and value from the wrapped entry
 * on each call instead of holding its own.
 */
package unnamed;

import java.util.Map;

public final class MapEntryAdapter extends BaseEntry<Object, Object> {

    public final Map.Entry entry;

    public MapEntryAdapter(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public Object getValue() {
        return this.entry.getValue();
    }
}
