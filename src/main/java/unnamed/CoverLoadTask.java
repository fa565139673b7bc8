package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Draws one cover of the filter list: the adapter's thumbnail of the page with the item's filter,
 * shown in the item's image view. Nothing is drawn before the thumbnail is set or for no item.
 */
public final class CoverLoadTask extends AsyncTask<FilterBean, Integer, Bitmap> {
    public final FilterCoverAdapter adapter;
    public final FilterBean bean;
    public final ImageView imageView;

    public CoverLoadTask(FilterCoverAdapter adapter, FilterBean bean, ImageView imageView) {
        this.adapter = adapter;
        this.bean = bean;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(FilterBean... beans) {
        Bitmap thumbnail = adapter.placeholderBitmap;
        if (thumbnail == null || bean == null) {
            return null;
        }
        return ImageFilters.applyFilter(thumbnail, bean);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
