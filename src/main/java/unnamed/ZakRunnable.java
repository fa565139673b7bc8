/*
 * Defers the static zabq.zak call for the stored owner and int code until run, so it can be handed
 * to any Runnable consumer.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabq;

public final class ZakRunnable implements Runnable {

    public final zabq owner;

    public final int code;

    public ZakRunnable(zabq zabqVar, int i) {
        this.owner = zabqVar;
        this.code = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zabq.zak(this.owner, this.code);
    }
}
