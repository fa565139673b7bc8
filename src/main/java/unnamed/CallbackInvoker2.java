/*
 * Holds a key, a data object and a timestamp and replays them as one callback, through either
 * invoke or handle. The constructor used decides which method can run: invoke casts key to b.a,
 * while handle casts key to String and data to StaticSessionData.
 */
package unnamed;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.l.p;

public final class CallbackInvoker2 implements Listeners.Invoker, p.a {
    public final Object key;
    public final Object data;
    public final long timestamp;

    public CallbackInvoker2(b.a aVar, Object obj, long j) {
        this.key = aVar;
        this.data = obj;
        this.timestamp = j;
    }

    public CallbackInvoker2(String str, long j, StaticSessionData staticSessionData) {
        this.key = str;
        this.timestamp = j;
        this.data = staticSessionData;
    }

    @Override
    public void invoke(Object obj) {
        long j = this.timestamp;
        a.ภถ((b.a) this.key, this.data, j, (b) obj);
    }

    @Override
    public void handle(Provider2 provider2) {
        ((ResultHolder) provider2.get()).prepareSession((String) this.key, this.timestamp, (StaticSessionData) ((SessionData) this.data));
    }
}
