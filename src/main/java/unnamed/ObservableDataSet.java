/*
 * Data-set observable with no added behaviour; observers use only what it inherits.
 */
package unnamed;

import android.database.DataSetObservable;

public final class ObservableDataSet extends DataSetObservable {
    public ObservableDataSet() {
    }
}
