/*
 * Holds the ActivityDelegate for a ContentFrameLayout listener and adds no methods of its own.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public final class ContentFrameAttachListener implements ContentFrameLayout.ue15 {
    public final ActivityDelegate delegate;

    public ContentFrameAttachListener(ActivityDelegate activityHandler) {
        this.delegate = activityHandler;
    }
}
