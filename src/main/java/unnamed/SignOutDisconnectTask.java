/*
 * Runnable that, when run, disconnects the object zabq.zae returns for the owner's client. The
 * reason passed is that object's class name followed by " disconnecting because it was signed
 * out."
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabq;

public final class SignOutDisconnectTask implements Runnable {

    public final com.google.android.gms.common.api.internal.ue1e owner;

    public SignOutDisconnectTask(com.google.android.gms.common.api.internal.ue1e owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zabq client = owner.ต;
        zabq.zae(client).disconnect(zabq.zae(client).getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
