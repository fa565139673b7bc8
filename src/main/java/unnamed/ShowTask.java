package unnamed;

/**
 * Runs after MainActivity2 has shown the shared AdManager interstitial (kind 1): as ActionTask's
 * kind 0 does for AdUnit, the shown slot is released and cleared, so it is not shown twice.
 */
public final class ShowTask implements Runnable {
    public final int kind;

    public ShowTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            TaggedItemBase ad = AdManager.instance;
            if (ad != null) {
                ad.release();
            }
            AdManager.instance = null;
        }
    }
}
