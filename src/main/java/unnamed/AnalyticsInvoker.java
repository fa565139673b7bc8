/*
 * Stores a listener, an event index and two an.e values, so that a later p.a callback can pass
 * them, together with the object it receives, to the static a.ฬ call.
 */
package unnamed;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p;

public final class AnalyticsInvoker implements p.a {
    public final b.a listener;
    public final int eventIndex;
    public final an.e firstArg;
    public final an.e secondArg;

    public AnalyticsInvoker(b.a listener, an.e firstArg, an.e secondArg, int eventIndex) {
        this.listener = listener;
        this.eventIndex = eventIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void invoke(Object listener) {
        // The incoming object is cast to b, so any other type throws ClassCastException at this
        // point.
        a.ฬ(this.listener, this.eventIndex, this.firstArg, this.secondArg, (b) listener);
    }
}
