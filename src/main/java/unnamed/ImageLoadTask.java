/*
 * Runnable that captures what one image load needs. It tries ImageLoader2.load on the view and,
 * only if that returns without an exception, calls the presenter's loadImage with the key, view,
 * scale type and a raised attempt count.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.ImageView;

import com.android.absbase.ui.view.IconAdPresenter;

public final class ImageLoadTask implements Runnable {
    public final Context context;
    public final ImageView imageView;
    public final IconAdPresenter owner;
    public final String key;
    public final ImageView.ScaleType scaleType;
    public final int attempt;

    public ImageLoadTask(Context context, ImageView imageView, IconAdPresenter owner,
                  String key, ImageView.ScaleType scaleType,
                  int attempt) {
        this.context = context;
        this.imageView = imageView;
        this.owner = owner;
        this.key = key;
        this.scaleType = scaleType;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        Context context = this.context;
        ImageView view = this.imageView;
        // A null view or presenter throws here, before any loading starts.
        Intrinsics.checkNotNullParameter(view, "$imageView");
        IconAdPresenter presenter = this.owner;
        Intrinsics.checkNotNullParameter(presenter, "this$0");

        try {
            ImageLoader2.load(context, view);
        } catch (Exception e) {
            // Any Exception from the load ends the run quietly, so loadImage is not called.
            return;
        }

        // For example, a task built with attempt 2 calls loadImage with attempt 3.
        presenter.loadImage(this.key, view, this.scaleType, this.attempt + 1);
    }
}
