package unnamed;

import java.util.List;

/**
 * Source of keyframes of type K that builds a KeyframeAnimation producing values of type A.
 */
public interface KeyframeSource<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    KeyframeAnimation<K, A> createAnimation();
}
