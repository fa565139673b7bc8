/*
 * Filename filter whose rule depends on kind. Kind 0 accepts names ending with a fixed suffix,
 * compared case-sensitively, and every other kind accepts names starting with "event".
 */
package unnamed;

import kotlin.text.StringsKt;
import com.android.absbase.ui.BaseApplication;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public final class EventFileFilter implements FilenameFilter {
    public final int kind;

    public EventFileFilter(int prId) {
        this.kind = prId;
    }

    @Override
    public final boolean accept(File file, String name) {
        switch (this.kind) {
            case 0:
                ArrayList<String> unAnalyticsName = BaseApplication.pendingNames;

                return StringsKt.endsWith(name, "...type", false);
            default:
                return name.startsWith("event");
        }
    }
}
