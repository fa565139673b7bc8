package unnamed;

/**
 * Load state of the recent-images page: pending until the page is created, then onReady fires.
 */
public final class RecentViewState {
    public boolean pending = true;
    public ActionCallback onReady;
}
