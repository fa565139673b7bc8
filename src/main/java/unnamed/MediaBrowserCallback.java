/*
 * Forwards media browser child-load callbacks to the PurchaseCallback target held by
 * ChildrenCallbackBase. A successful load passes the children list to onPurchasesLoaded. An error
 * calls onLoadFinished with no error detail. Both paths first give the options bundle a class
 * loader.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public final class MediaBrowserCallback<T extends PurchaseCallback> extends ChildrenCallbackBase<T> {
   public MediaBrowserCallback(MediaBrowserCompat.ue2a.ue15 callback) {
      super(callback);
   }

   @Override
   public final void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children, Bundle options) {
      MediaSessionCompat.ensureClassLoader(options);
      ((PurchaseCallback)this.target).onPurchasesLoaded(children);
   }

   @Override
   public final void onError(String parentId, Bundle options) {
      MediaSessionCompat.ensureClassLoader(options);
      ((PurchaseCallback)this.target).onLoadFinished();
   }
}
