/*
 * Moves a doc edit bar vertically when run. A hide request tells the controller to hide its
 * toolbar and offsets the bar by its own height at once. Otherwise the bar slides from its current
 * offset to 0 or to its height.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;

import com.zalratec.pdf.doceditbar.DocEditBar;

import java.util.Arrays;

import kotlin.Pair;

public final class DocEditBarSlideRunnable implements Runnable {
    public final DocEditBar docEditBar;
    public final boolean hide;
    public final ReadingEditController owner;
    public final boolean showing;

    public DocEditBarSlideRunnable(DocEditBar docEditBar, boolean hide, ReadingEditController owner, boolean showing) {
        this.docEditBar = docEditBar;
        this.hide = hide;
        this.owner = owner;
        this.showing = showing;
    }

    @Override
    public final void run() {
        DocEditBar docEditBar = this.docEditBar;
        // These Kotlin checks throw if the captured bar or controller is null.
        Intrinsics.checkNotNullParameter(docEditBar, "$docEditBar");
        ReadingEditController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        float translationY = docEditBar.getTranslationY();
        float height = docEditBar.getHeight();
        // The hide flag takes precedence over showing and skips animation entirely.
        if (this.hide) {
            controller.setToolbarVisible(false);
            docEditBar.setTranslationY(height);
            return;
        }
        // For a 120 px bar currently at 120, showing animates from 120 to 0; not showing animates
        // from the current offset to 120.
        Pair pair = this.showing ? new Pair(Float.valueOf(translationY), Float.valueOf(0.0f)) : new Pair(Float.valueOf(translationY), Float.valueOf(height));
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(docEditBar, "translationY", Arrays.copyOf(new float[]{((Number) pair.component1()).floatValue(), ((Number) pair.component2()).floatValue()}, 2));
        // The slide lasts 250 ms.
        objectAnimatorOfFloat.setDuration(250L);
        objectAnimatorOfFloat.start();
    }
}
