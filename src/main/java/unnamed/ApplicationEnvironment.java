/*
 * Abstract source of an Android Context, a name, and external and internal PageData storage.
 */
package unnamed;

import android.content.Context;

public abstract class ApplicationEnvironment {

    public abstract Context getContext();

    public abstract String getName();

    public abstract PageData getExternalStorage();

    public abstract PageData getInternalStorage();
}
