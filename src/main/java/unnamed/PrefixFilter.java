package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String str) {
        this.prefix = str;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Matching is case-sensitive on the bare name. The directory argument is not used.
        return str.startsWith(this.prefix);
    }
}
