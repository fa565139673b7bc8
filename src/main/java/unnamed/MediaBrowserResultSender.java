/*
 * Converts parceled media items into MediaBrowser.MediaItem objects and sends them through a
 * MediaBrowserService.Result. A list of parcels becomes a list of items and a single Parcel
 * becomes one item. Any other value, including null, is sent as a null result.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

public final class MediaBrowserResultSender<T> {
    public final MediaBrowserService.Result result;

    public MediaBrowserResultSender(MediaBrowserService.Result result) {
        this.result = result;
    }

    public final void send(T o) {
        MediaBrowserService.Result result = this.result;
        if (o instanceof List) {
            List source = (List) o;
            ArrayList items = null;
            if (source != null) {
                items = new ArrayList<>();
                for (Parcel parcel : (List<Parcel>) source) {
                    // Reading restarts at position 0, since the parcel's cursor may sit past its
                    // data after writing. Each parcel is recycled after it is read, so callers
                    // must not use it afterwards.
                    parcel.setDataPosition(0);
                    items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
            }
            result.sendResult(items);
        } else if (o instanceof Parcel) {
            Parcel parcel = (Parcel) o;
            parcel.setDataPosition(0);
            Object created = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel);
            result.sendResult(created);
            parcel.recycle();
        } else {
            result.sendResult(null);
        }
    }
}
