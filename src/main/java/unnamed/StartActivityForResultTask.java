/*
 * Deferred task that starts an activity for result from a fragment with the stored intent and
 * request code; a null intent makes it do nothing.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.zag;

public final class StartActivityForResultTask extends zag {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public StartActivityForResultTask(Fragment fragment, Intent intent, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override // com.google.android.gms.common.internal.zag
    public final void zaa() {
        Intent intent = this.intent;
        // The result comes back through the fragment's onActivityResult under this request code.
        if (intent != null) {
            this.fragment.startActivityForResult(intent, this.requestCode);
        }
    }
}
