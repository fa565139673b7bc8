package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Set;

public interface TagStore {
    // Inserts one tag pair for each tag of the given id.
    default void addTags(String id, Set<String> tags) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tags, "tags");
        for (String tag : tags) {
            insert(new TagPair(tag, id));
        }
    }

    ArrayList getTags(String id);

    void deleteTags(String id);

    void insert(TagPair pair);
}
