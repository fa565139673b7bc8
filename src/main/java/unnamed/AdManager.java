package unnamed;

/**
 * One shared interstitial slot: the interstitial loaded before the main screen and shown by MainActivity2 when it opens, if ready.
 * Takes the four TaggedItemBase constructor arguments in the order the superclass takes them, as AdUnit does.
 */
public final class AdManager extends TaggedItemBase {

    public static AdManager instance;

    public AdManager(int index, String source, String categories, String content) {
        super(index, source, categories, content);
    }
}
