package com.obmeren.pdf.compat.tab;

import android.animation.ValueAnimator;

/**
 * A concrete animator type whose only state is its own new ValueAnimator.
 */
public final class TabAnimator extends TabAnimationHost.TabAnimatorBase {
   public final ValueAnimator animator = new ValueAnimator();
}
