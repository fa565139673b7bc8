/*
 * A media browser service that forwards each item load request to its service proxy as an event,
 * with the result wrapped in a MediaBrowserResultSender.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.service.media.MediaBrowserService;

public class MediaLoaderService extends BaseMediaBrowserService
{
    @Override
    public final void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result)
    {
        ((EventHandlerContract)serviceProxy).onEvent(new MediaBrowserResultSender(result));
    }

    public MediaLoaderService(Context context, EventListener callback)
    {
        super(context, callback);
    }
}
