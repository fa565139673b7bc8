/*
 * Filters the adapter's placeholder bitmap off the UI thread and shows the result in an ImageView.
 * doInBackground applies the stored filter and adds the new bitmap to the adapter's bitmapCache.
 * onPostExecute then runs on the UI thread and hands the returned bitmap to Glide for the view.
 */
package unnamed;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

@SuppressLint("StaticFieldLeak")
public final class BitmapLoadTask2 extends AsyncTask {
   public final FilterCoverAdapter request;
   public final FilterBean transformation;
   public final ImageView imageView;

   public BitmapLoadTask2(FilterCoverAdapter adapter, FilterBean filter, ImageView view) {
      super();
      this.request = adapter;
      this.transformation = filter;
      this.imageView = view;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      Intrinsics.checkNotNullParameter((FilterBean[])params, "params");
      Bitmap source = this.request.placeholderBitmap;
      Bitmap filtered;
      if (source != null) {
         FilterBean filter = this.transformation;
         if (filter != null) {
            filtered = ImageFilters.applyFilter(source, filter);
            // The filtered bitmap is cached in the adapter before it is returned.
            this.request.bitmapCache.add(filtered);
            return filtered;
         }
      }

      // If the placeholder or the filter is null, nothing is cached and null is passed on to
      // onPostExecute.
      filtered = null;
      return filtered;
   }

   @Override
   public final void onPostExecute(Object result) {
      Bitmap bitmap = (Bitmap)result;
      super.onPostExecute(bitmap);
      ImageView view = this.imageView;
      Glide.with(view).load(bitmap).into(view);
   }
}
