/*
 * Tab indicator animation that moves the indicator drawable between the bounds of two tabs. The
 * left and right edges are eased separately, while its top and bottom stay as they are. The edge
 * in the direction of travel follows sin and the other follows 1 - cos, so the indicator first
 * stretches and then catches up.
 */
package unnamed;

import com.google.android.material.animation.AnimationUtils;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorInterpolator extends com.google.android.material.tabs.ue15 {
    @Override
    public final void ม(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF startRect = com.google.android.material.tabs.ue15.ต(tabLayout, view);
        RectF endRect = com.google.android.material.tabs.ue15.ต(tabLayout, view2);
        float f2;
        float f3;
        // Moving right, the right edge leads; for example, at f = 0.5 from left 0 to 100, the left
        // edge is at 29 (1 - cos gives about 0.293) and the right edge has moved about 70.7% of
        // its way.
        if (startRect.left < endRect.left) {
            f2 = (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
            f3 = (float) Math.sin((f * 3.141592653589793d) / 2.0d);
        } else {
            f2 = (float) Math.sin((f * 3.141592653589793d) / 2.0d);
            f3 = (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
        }
        drawable.setBounds(AnimationUtils.lerp((int) startRect.left, (int) endRect.left, f2),
                drawable.getBounds().top, AnimationUtils.lerp((int) startRect.right, (int) endRect.right, f3), drawable.getBounds().bottom);
    }
}
