package unnamed;

/**
 * Waits for the IP lookup (IpLocator) to know the country, then has the source reporter request
 * the configs registered so far.
 */
public final class IpLookupTask implements Runnable, IpLocator.Callback {
    public final SourceReporter reporter;

    public IpLookupTask(SourceReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onComplete() {
        run();
    }

    @Override
    public final void run() {
        reporter.requestPending(false);
    }
}
