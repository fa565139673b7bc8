package unnamed;

import com.applovin.exoplayer2.common.base.Predicate;
import com.applovin.exoplayer2.k.t;

/**
 * Predicate over strings. Input must be a String or null, otherwise the cast throws
 * ClassCastException.
 */
public final class StringValidityPredicate implements Predicate {
    @Override
    public final boolean apply(Object obj) {
        return t.ต((String) obj);
    }
}
