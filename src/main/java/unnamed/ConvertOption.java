package unnamed;

/**
 * One row of the convert screen's list: icon, title and the type key ("txt", "word") it selects.
 */
public final class ConvertOption {
    public final int iconRes;
    public final int title;
    public final String key;

    public ConvertOption(int iconRes, int title, String key) {
        this.iconRes = iconRes;
        this.title = title;
        this.key = key;
    }
}
