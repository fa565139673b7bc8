package unnamed;

/**
 * One entry of the filter list: its shown name, its packet name (which picks the lookup drawable
 * in ImageFilters), type 0 for the bundled filters, whether it needs a purchase, and whether the
 * user chose to apply it to all pages.
 */
public final class FilterBean {
    public String name;
    public int type;
    public String packetName = "";
    public boolean needBuy;
    public boolean selected;
}
