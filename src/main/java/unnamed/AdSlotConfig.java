package unnamed;

/**
 * One shared interstitial slot: the interstitial shown on the way to the next screen from the main screen (MainActivity2 builds it as 200, "mainnext", "admainnext", "ad10").
 * Takes the four TaggedItemBase constructor arguments in the order the superclass takes them, as AdUnit does.
 */
public final class AdSlotConfig extends TaggedItemBase {

    public static AdSlotConfig instance;

    public AdSlotConfig(int index, String source, String categories, String content) {
        super(index, source, categories, content);
    }
}
