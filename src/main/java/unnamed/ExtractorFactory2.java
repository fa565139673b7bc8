/*
 * Returns an extractor array chosen by the integer given to the constructor.
 */
package unnamed;

import com.applovin.exoplayer2.e.h.c;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.e;
import com.applovin.exoplayer2.e.j.a;
import com.applovin.exoplayer2.e.l;

public final class ExtractorFactory2 implements l {
    public final int type;

    public ExtractorFactory2(int i) {
        this.type = i;
    }

    @Override
    public final h_2[] createExtractors() {
        int i = this.type;
        if (i == 0) {
            return a.ต();
        }
        // Type 0 and type 1 each have their own branch; every other value, negatives included,
        // falls through to the third.
        if (i != 1) {
            return e.ต();
        }
        return c.ต();
    }
}
