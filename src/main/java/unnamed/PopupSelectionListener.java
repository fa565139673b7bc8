/*
 * Item-selection listener that makes the selection highlight in a popup's drop-down list visible
 * again whenever a real item becomes selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupSelectionListener implements AdapterView.OnItemSelectedListener
{
    public final ListPopupWindow popupWindow;
    public PopupSelectionListener(ListPopupWindow listPopupWindow)
    {
        popupWindow = listPopupWindow;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // -1 is treated as no selection, and a missing drop-down list is skipped.
        if (i != -1)
        {
            DropDownListView ResultState = popupWindow.mDropDownList;
            if (ResultState != null)
            {
                ResultState.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
