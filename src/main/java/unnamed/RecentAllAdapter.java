package unnamed;

import com.obmeren.pdf.function.gallery.AbstractRecentAllAdapter;

public final class RecentAllAdapter extends AbstractRecentAllAdapter {
    public RecentAllAdapter(CoroutineScopeHolder coroutine, GallerySelectionCallback listener) {
        super(coroutine, listener);
    }
}
