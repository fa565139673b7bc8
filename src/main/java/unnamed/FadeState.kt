package unnamed

import android.graphics.drawable.Drawable

/** A drawable being faded, and its opacity from 0 to 1 (AnimationUpdateListener2, kind 0). */
class FadeState(val view: Drawable) {
    var alpha = 0f
}
