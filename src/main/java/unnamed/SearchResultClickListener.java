package unnamed;

import com.obmeren.pdf.ui.Navigation;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.pdf.filesys.FileSysKtxKt;

/**
 * Handles taps on search results; a document opens its detail page, a folder closes the search
 * and opens in the list.
 */
public final class SearchResultClickListener implements HistoryListAdapter.OnItemActionListener {
    public long lastClickTime;
    public final HistoryFragment2 fragment;

    public SearchResultClickListener(HistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(ValueWrapper valueWrapper, String action) {
        long clickTime;
        HistoryFragment2 historyFragment2 = fragment;
        EditText editText = historyFragment2.searchKeyword;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchKeyword");
            throw null;
        }
        DocUtilsKt.hideKeyboard(editText);
        historyFragment2.restoreSystemUi();
        // Keyboard and system UI are reset on every tap, even one dropped by the debounce below.
        long currentTime = System.currentTimeMillis();
        // Clicks within 500 ms of the last handled one are ignored
        if (currentTime - this.lastClickTime >= 500) {
            if (valueWrapper instanceof HistoryItem) {
                HistoryItem historyItem = (HistoryItem) valueWrapper;
                if (FileSysKtxKt.isFile((FileSysEntry) historyItem.value)) {
                    String itemName = ((FileSysEntry) historyItem.value).name;
                    Intrinsics.checkNotNullParameter(itemName, "itemName");
                    Bundle bundle = new Bundle();
                    // The document's config row id (the entry's length) goes in as its id; these keys must match what
                    // HistoryItemFragment2 reads back.
                    bundle.putLong("id_asiudauisf", ((FileSysEntry) historyItem.value).length);
                    bundle.putString("name_asiudauisf", itemName);
                    Fragment historyItemFragment2 = new com.obmeren.pdf.function.history.item.HistoryItemFragment2();
                    historyItemFragment2.setArguments(bundle);
                    FragmentActivity requireActivity = historyFragment2.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    Navigation.addFragment(requireActivity, historyItemFragment2);
                } else {
                    View view = historyFragment2.searchViewClose;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSearchViewClose");
                        throw null;
                    }
                    // Closing the search view first, then opening the folder, keeps the search UI
                    // from staying open over it.
                    view.performClick();
                    historyFragment2.historyDataModel.jumpDir((FileSysEntry) historyItem.value);
                }
            }
            // Only a handled click moves the debounce window; ignored clicks keep the earlier
            // time, so rapid tapping cannot hold it shut.
            clickTime = currentTime;
        } else {
            clickTime = this.lastClickTime;
        }
        this.lastClickTime = clickTime;
    }
}
