package unnamed;

/**
 * One shared interstitial slot: the splash screen's interstitial (SplashActivity builds it as 15, "splashad", "adsplash", "ad15").
 * Takes the four TaggedItemBase constructor arguments in the order the superclass takes them, as AdUnit does.
 */
public final class AdPlacement extends TaggedItemBase {

    public static AdPlacement instance;

    public AdPlacement(int index, String source, String categories, String content) {
        super(index, source, categories, content);
    }
}
