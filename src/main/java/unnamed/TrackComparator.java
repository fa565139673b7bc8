/*
 * Comparator that casts both arguments to v and leaves their ordering to a static method of b.
 */
package unnamed;

import com.applovin.exoplayer2.j.b;
import com.applovin.exoplayer2.v;

import java.util.Comparator;

public final class TrackComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return b.ต((v) obj, (v) obj2);
    }
}
