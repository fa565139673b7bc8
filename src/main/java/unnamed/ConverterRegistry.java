/*
 * Keeps a list of conversion entries and reports, under the instance lock, how the resource class
 * can reach a requested class. The returned list holds the requested class itself, not a
 * transcoder.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;

public final class ConverterRegistry {
    public final ArrayList entries = new ArrayList();

    public final synchronized ArrayList findTranscoders(Class resourceClass, Class data) {
        ArrayList transcoders;
        transcoders = new ArrayList();
        // A subtype needs no conversion, so a single element is returned without scanning the
        // entries.
        if (data.isAssignableFrom(resourceClass)) {
            transcoders.add(data);
            return transcoders;
        }
        // Each matching entry adds the requested class again, so the list size counts the matches,
        // and no match gives an empty list.
        for (Entry entry : (ArrayList<Entry>) entries) {
            if (entry.dataClass.isAssignableFrom(resourceClass) && data.isAssignableFrom(entry.resourceClass)) {
                transcoders.add(data);
            }
        }
        return transcoders;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> cls, Class<R> cls2, ResourceTranscoder<Z, R> resourceTranscoder) {
            this.dataClass = cls;
            this.resourceClass = cls2;
            this.transcoder = resourceTranscoder;
        }
    }
}
