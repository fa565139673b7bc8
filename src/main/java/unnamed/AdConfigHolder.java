package unnamed;

/**
 * The ad layer's config holder; start-up only makes sure it is there.
 */
public final class AdConfigHolder {
    public static final AdConfigHolder INSTANCE = new AdConfigHolder();

    private AdConfigHolder() {
    }
}
