/*
 * Forwards each event object, cast to b, with the stored listener to one of two static handlers on
 * a, chosen by type.
 */
package unnamed;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.l.p;

/**
 * 用于监听各种事件的回调
 * 
 */
public final class ExoPlayerCallback implements p.a {

    public final int type;
    public final b.a listener;

    public ExoPlayerCallback(b.a listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void invoke(Object b) {
        // Type 0 selects วะ; any other value selects บฬ.
        switch (type) {
            case 0:
                a.วะ(listener, (b) b);
                return;
            default:
                a.บฬ(listener, (b) b);
        }
    }
}
