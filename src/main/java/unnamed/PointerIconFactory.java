/*
 * Static wrappers that pass their arguments straight to PointerIcon's create, getSystemIcon and
 * load, and return the icon unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

public final class PointerIconFactory {
    /**
     * The hot spot is an offset within the bitmap; create rejects one that falls outside it.
     */
    public static PointerIcon createIcon(Bitmap bitmap, float hotSpotX, float hotSpotY) {
        return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
    }

    public static PointerIcon getSystemIcon(Context context, int type) {
        return PointerIcon.getSystemIcon(context, type);
    }

    public static PointerIcon loadIcon(Resources resources, int resourceId) {
        return PointerIcon.load(resources, resourceId);
    }
}
