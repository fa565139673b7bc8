package unnamed;

/**
 * A task posted to the main thread whose kind picks the job; only the kind the ad adapter posts is
 * here. Kind 0: the adapter's network request, run once its load has been set up (AdAdapter.onMessage).
 */
public final class ViewRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AdAdapter) target).requestAd();
                break;
        }
    }
}
