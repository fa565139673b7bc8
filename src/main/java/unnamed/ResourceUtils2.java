/*
 * Holds a shared request-code counter and a check for whether a drawable is usable on API 26.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResourceUtils2 {
    /**
     * The counter is seeded from uptime cast to int, so it starts negative once uptime passes 2^31
     * ms, about 24.8 days.
     */
    public static final AtomicInteger nextRequestCode = new AtomicInteger((int) SystemClock.elapsedRealtime());

    @TargetApi(26)
    public static boolean canUseDrawable(Resources resources, int resId) {
        // Every level except 26 returns true. On 26, an adaptive icon or a missing resource
        // returns false.
        if (Build.VERSION.SDK_INT != 26) {
            return true;
        }
        try {
            return !(resources.getDrawable(resId, null) instanceof AdaptiveIconDrawable);
        } catch (Resources.NotFoundException unused) {
            return false;
        }
    }
}
