/*
 * Sign-in callback that holds its owner through a weak reference, so a pending response does not
 * keep the owner alive. If the owner has been collected, the response is dropped. Otherwise the
 * response is wrapped in a SignInCompleteTask and passed to zaaw.zak(owner).zal.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class WeakSignInCallback extends zac {
    public final WeakReference ownerRef;

    public WeakSignInCallback(zaaw owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void zab(zak resolveAccountResponse) {
        zaaw owner = (zaaw) this.ownerRef.get();
        if (owner == null) {
            return;
        }
        zaaw.zak(owner).zal(new SignInCompleteTask(owner, owner, resolveAccountResponse));
    }
}
