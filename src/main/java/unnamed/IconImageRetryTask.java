package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.android.absbase.ui.view.IconAdPresenter;

/**
 * Posted when an ad icon fails to load: loads it again with the attempt count one higher, so
 * loadImage gives up after its third attempt.
 */
public final class IconImageRetryTask implements Runnable {
    public final Context context;
    public final ImageView imageView;
    public final IconAdPresenter presenter;
    public final String imageUrl;
    public final ImageView.ScaleType scaleType;
    public final int retryCount;

    public IconImageRetryTask(Context context, ImageView imageView, IconAdPresenter presenter,
                              String imageUrl, ImageView.ScaleType scaleType, int retryCount) {
        this.context = context;
        this.imageView = imageView;
        this.presenter = presenter;
        this.imageUrl = imageUrl;
        this.scaleType = scaleType;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        presenter.loadImage(imageUrl, imageView, scaleType, retryCount + 1);
    }
}
