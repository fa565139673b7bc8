package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

/**
 * Static wrappers over the PointerIcon factory methods. Each one passes its arguments straight
 * through and returns the platform's result.
 */
public final class PointerIconFactory {
    public static PointerIcon createIcon(Bitmap bitmap, float f, float f2) {
        return PointerIcon.create(bitmap, f, f2);
    }

    public static PointerIcon getSystemIcon(Context context, int i) {
        return PointerIcon.getSystemIcon(context, i);
    }

    public static PointerIcon loadIcon(Resources resources, int i) {
        return PointerIcon.load(resources, i);
    }
}
