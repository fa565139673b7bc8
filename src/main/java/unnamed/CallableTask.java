/*
 * Runs one of two jobs chosen by kind. Kind 0 casts target to ue15 and, holding that object's
 * lock, calls ล on its ต value with the current time and the result of ษ's ต. Any other kind casts
 * target to ResultSource and returns its getResult.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object target;

    public CallableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                com.google.firebase.heartbeatinfo.ue15 heartbeat = (com.google.firebase.heartbeatinfo.ue15) this.target;
                synchronized (heartbeat) {
                    heartbeat.ต.get().ล(System.currentTimeMillis(), heartbeat.ษ.get().ต());
                    return null;
                }
            }
            default: {
                return ((ResultSource) this.target).getResult();
            }
        }
    }
}
