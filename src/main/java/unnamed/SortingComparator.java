/*
 * A single Comparator whose ordering is picked by the type passed to the constructor.
 */
package unnamed;

import android.util.Size;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;
import java.util.Comparator;

public final class SortingComparator implements Comparator {
    // 0: files by name, descending; 1: sizes by area, ascending; otherwise report entries by key.
    public final int comparatorType;

    public SortingComparator(int i) {
        this.comparatorType = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorType) {
            case 0:
                File file = (File) obj;
                // The arguments are swapped, so names sort in reverse: "b.txt" comes before
                // "a.txt".
                return ((File) obj2).getName().compareTo(file.getName());
            case 1:
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Areas are computed as long so large sizes cannot overflow int, and signum
                // reduces the difference to -1, 0 or 1; 640x480 comes before 1280x720.
                return Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
            default:
                return ((CrashlyticsReport.ue29) obj).ต().compareTo(((CrashlyticsReport.ue29) obj2).ต());
        }
    }
}
