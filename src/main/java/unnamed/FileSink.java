/*
 * Contract that maps a context to a file and saves with setup options.
 */
package unnamed;

import java.io.File;

public interface FileSink {

    public interface Callback {
    }

    File fileFor(AppContext context);

    void save(AppContext context, SetupOptions options);
}
