/*
 * Comparator whose ordering is chosen by type at construction. Type 0 orders File objects by
 * last-modified time, 1 compares Integers through c.ต, 2 compares a instances through a.ม, and any
 * other type compares Strings ignoring case. Each case casts both arguments, so mixed element
 * types throw ClassCastException.
 */
package unnamed;

import com.applovin.exoplayer2.j.c;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Newest file first.
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 1:
                return c.ต((Integer) obj, (Integer) obj2);
            case 2:
                return com.applovin.exoplayer2.g.f.c.a.ม((com.applovin.exoplayer2.g.f.c.a) obj,
                        (com.applovin.exoplayer2.g.f.c.a) obj2);
            default:
                // For example, "apple" sorts before "Banana".
                return ((String) obj).compareToIgnoreCase((String) obj2);
        }
    }
}
