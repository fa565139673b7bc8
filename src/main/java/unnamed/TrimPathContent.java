/*
 * Reads the hidden flag and trim type from a ShapeTrimPath and takes start, end and offset float
 * animations from it. Each animation is registered with the base layer, and this object listens to
 * all three. A change in any of them is relayed to every listener added through addUpdateListener,
 * in the order they were added.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.ue15;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final boolean hidden;
    public final ShapeTrimPath.Type type;
    public final FloatKeyframeAnimation endAnimation;
    public final FloatKeyframeAnimation offsetAnimation;
    public final FloatKeyframeAnimation startAnimation;
    public final ArrayList listeners = new ArrayList();

    public TrimPathContent(ue15 baseLayer, ShapeTrimPath trimPath) {
        this.hidden = trimPath.ะ;
        this.type = trimPath.ต;
        BaseKeyframeAnimation<Float, Float> start = trimPath.ม.ษ();
        startAnimation = (FloatKeyframeAnimation) start;
        BaseKeyframeAnimation<Float, Float> end = trimPath.ษ.ษ();
        endAnimation = (FloatKeyframeAnimation) end;
        BaseKeyframeAnimation<Float, Float> offset = trimPath.ด.ษ();
        offsetAnimation = (FloatKeyframeAnimation) offset;
        baseLayer.ด(start);
        baseLayer.ด(end);
        baseLayer.ด(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        for (int c = 0; c < listeners.size(); c++) {
            ((BaseKeyframeAnimation.AnimationListener) listeners.get(c)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    /**
     * Listeners are kept in a plain list with no duplicate check, so a listener added twice is
     * notified twice.
     */
    public final void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
