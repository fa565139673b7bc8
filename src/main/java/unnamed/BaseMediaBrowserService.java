package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import java.util.List;

/**
 * A media browser service that is made on a given context and passes what it is asked to
 * serviceProxy; it offers no root and no children of its own.
 */
public class BaseMediaBrowserService extends MediaBrowserService {
    public final EventListener serviceProxy;

    public BaseMediaBrowserService(Context context, EventListener serviceProxy) {
        attachBaseContext(context);
        this.serviceProxy = serviceProxy;
    }

    /**
     * Null refuses the client's connection.
     */
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        result.sendResult(null);
    }
}
