/*
 * Extractor factory whose type picks between two static extractor arrays: type 0 uses the one from
 * package e.c, and any other value uses the one from e.i.
 */
package unnamed;

import com.applovin.exoplayer2.e.c.b;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.c;
import com.applovin.exoplayer2.e.l;

public final class ExtractorFactory implements l {
    public final int type;

    public ExtractorFactory(int type) {
        this.type = type;
    }

    @Override
    public final h_2[] createExtractors() {
        switch (type) {
            case 0:
                return b.ต();
            default:
                return c.ต();
        }
    }

}
