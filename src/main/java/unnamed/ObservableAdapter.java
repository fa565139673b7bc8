/*
 * Base for adapters that report a count and emptiness and hold a DataSetObservable.
 */
package unnamed;

import android.database.DataSetObservable;

public abstract class ObservableAdapter {
   public final DataSetObservable dataSetObservable = new DataSetObservable();

   public abstract int getCount();

   public abstract boolean isEmpty();
}
