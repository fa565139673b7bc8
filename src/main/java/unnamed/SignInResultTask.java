/*
 * Carries a sign-in response and the client it belongs to, and on execute passes both to zaaw.zar;
 * the base goes to the parent task.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultTask extends BaseResultTask {
    public final zaaw client;
    public final zak response;

    public SignInResultTask(final zaaw base, final zaaw client, final zak response) {
        super(base);
        this.client = client;
        this.response = response;
    }

    @Override
    public final void execute() {
        zaaw.zar(client, response);
    }
}
