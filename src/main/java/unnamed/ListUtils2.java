package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

public class ListUtils2 {

    /**
     * Gives a size hint: a Collection's own size, or 10 for any other iterable.
     */
    public static int collectionSizeOrDefault(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
