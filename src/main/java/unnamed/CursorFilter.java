/*
 * Filter that runs a cursor query for the typed constraint on the filter's worker thread and hands
 * the resulting cursor back to its adapter. performFiltering queries through the target,
 * publishResults swaps the target's cursor, and convertResultToString asks the target for a row's
 * text. Before filtering, target must be set to an object that is a CursorAdapterBase.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public CursorFilterClient target;

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((CursorAdapterBase) target).convertToString(cursor);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = null;
        String text = "";
        CursorAdapterBase adapter = (CursorAdapterBase) target;

        if (constraint != null) {
            adapter.getClass();
            text = constraint.toString();
        }

        View anchor = adapter.anchorView;
        // The query runs only while the anchor view and its window are both visible. Otherwise, or
        // if the query throws, the results are empty with a count of 0.
        if (anchor.getVisibility() == View.VISIBLE && anchor.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.runQuery(adapter.queryArg, text);
                if (cursor != null) {
                    // getCount is called inside the try, so a RuntimeException while reading the
                    // result is caught here and turns into empty results.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                cursor = null;
            }
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        CursorFilterClient client = target;
        Cursor current = ((CursorClientBase) client).cursor;

        Object values = results.values;
        // A null result keeps the current cursor, and the same cursor is never applied twice.
        if (values != null && values != current) {
            Cursor newCursor = (Cursor) values;
            ((CursorAdapterBase) client).changeCursor(newCursor);
        }
    }

    public interface CursorFilterClient {
    }
}
