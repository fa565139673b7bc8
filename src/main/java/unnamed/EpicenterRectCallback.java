/*
 * Transition epicenter callback that returns the same Rect, fixed at construction, to every
 * transition that asks for its epicenter.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final Rect epicenterRect;

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return this.epicenterRect;
    }

    public EpicenterRectCallback(Rect epicenterRect) {
        this.epicenterRect = epicenterRect;
    }
}
