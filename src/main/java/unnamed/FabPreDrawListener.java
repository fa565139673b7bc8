/*
 * Pre-draw hook that copies fab.ะอ.getRotation() into fab.ภถ. It calls fab.ยฯ() only when that
 * value differs from the stored one, and it always returns true so the draw pass goes ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final com.google.android.material.floatingactionbutton.ue1e fab;

    public FabPreDrawListener(com.google.android.material.floatingactionbutton.ue1e impl) {
        this.fab = impl;
    }

    @Override
    public final boolean onPreDraw() {
        com.google.android.material.floatingactionbutton.ue1e impl = this.fab;
        float rotation = impl.ะอ.getRotation();
        if (impl.ภถ != rotation) {
            impl.ภถ = rotation;
            impl.ยฯ();
        }
        return true;
    }
}
