/*
 * Holds a name and a description, both null until assigned, for one fixed cache directory, next to
 * two shared default instances created when the class loads.
 */
package unnamed;

public final class ConfigHolder4 {
    public static final AqsFileFilter DEFAULT_CONVERTER = new AqsFileFilter();
    public static final SortComparator DEFAULT_LISTENER = new SortComparator(0);
    public String name = null;
    public String description = null;
    public final CacheDirectory source;

    public ConfigHolder4(CacheDirectory directory) {
        this.source = directory;
    }

}
