/*
 * Clips a view to the outlinePath inherited from ClipperBase. At construction it installs an
 * outline provider that sets the outline to that path whenever the path is not empty. applyClip
 * switches outline clipping on the view and triggers a redraw or an outline rebuild.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ViewOutlineClipper extends ClipperBase {

    public ViewOutlineClipper(View view) {
        super();
        this.setupOutline(view);
    }

    @Override
    public void applyClip(View view) {
        view.setClipToOutline(!this.clipEnabled);
        if (this.clipEnabled) {
            view.invalidate();
        } else {
            // invalidateOutline makes the provider run again, so a changed outlinePath is picked
            // up.
            view.invalidateOutline();
        }
    }

    @Override
    public boolean isClipEnabled() {
        return this.clipEnabled;
    }

    private void setupOutline(View view) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // With an empty path, the outline is left as the framework passed it.
                    if (!ViewOutlineClipper.this.outlinePath.isEmpty()) {
                        outline.setPath(
                                ViewOutlineClipper.this.outlinePath
                        );
                    }
                }
            });
    }
}
