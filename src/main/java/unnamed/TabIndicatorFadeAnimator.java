/*
 * Draws a tab indicator that fades instead of sliding. During the first half of the move it fades
 * out over the old tab, and during the second half it fades in over the new one.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.animation.AnimationUtils;

public final class TabIndicatorFadeAnimator extends com.google.android.material.tabs.ue15 {
    @Override // com.google.android.material.tabs.ue15
    public final void ม(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF indicatorRect = com.google.android.material.tabs.ue15.ต(tabLayout, f < 0.5f ? view : view2);
        // At f 0.25 the factor is 0.5 over view; at exactly 0.5 the second branch gives 0; at 0.75
        // it is 0.5 again, over view2.
        float lerp = f < 0.5f ? AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, f);
        // Only left and right follow the chosen tab; top and bottom keep the drawable's current
        // bounds.
        drawable.setBounds((int) indicatorRect.left, drawable.getBounds().top, (int) indicatorRect.right, drawable.getBounds().bottom);
        drawable.setAlpha((int) (lerp * 255.0f));
    }
}
