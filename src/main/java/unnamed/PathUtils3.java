/*
 * Loading the class calls two path-building helpers, each with an empty string array.
 */
package unnamed;

import java.nio.file.Path;

public final class PathUtils3 {
    static {
        CompatUtils.toPath(new String[0]);
        AndroidCompatUtils.buildPath(new String[0]);
    }

    public static Path relativize(final Path path) {
        throw null;
    }
}
