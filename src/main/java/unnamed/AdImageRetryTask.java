package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.android.absbase.ui.view.AdViewPresenter;

/**
 * Posted when an ad image fails to load: loads it again with the attempt count one higher, so
 * loadImage gives up after its third attempt.
 */
public final class AdImageRetryTask implements Runnable {
    public final Context context;
    public final ImageView imageView;
    public final AdViewPresenter presenter;
    public final String url;
    public final ImageView.ScaleType scaleType;
    public final boolean bg2Gone;
    public final int repeatedTimes;
    public final int loadingRequestCode;

    public AdImageRetryTask(Context context, ImageView imageView, AdViewPresenter presenter, String url,
                            ImageView.ScaleType scaleType, boolean bg2Gone, int repeatedTimes,
                            int loadingRequestCode) {
        this.context = context;
        this.imageView = imageView;
        this.presenter = presenter;
        this.url = url;
        this.scaleType = scaleType;
        this.bg2Gone = bg2Gone;
        this.repeatedTimes = repeatedTimes;
        this.loadingRequestCode = loadingRequestCode;
    }

    @Override
    public void run() {
        presenter.loadImage(url, imageView, scaleType, bg2Gone, repeatedTimes + 1, loadingRequestCode);
    }
}
