/*
 * Click listener shared by two list adapters, with kind choosing the branch and the adapter, view
 * and holder cast to match it. Kind 0 looks up the clicked folder-indicator node and passes it,
 * with its position, to the indicator's node callback if one is set. Any other kind toggles an OCR
 * language code in the adapter's selected set and shows a warning dialog instead of adding a
 * fourth code.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.function.folder.FolderIndicator;

import pdf.document.scanner.pro.R;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    public final View view;

    /**
     * The view, adapter and holder must be of the types the chosen kind casts them to; a mismatch
     * fails with ClassCastException only when the click arrives.
     */
    public ItemClickListener(int kind, View view, RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final FolderIndicator.NodeAdapter nodeAdapter = (FolderIndicator.NodeAdapter) adapter;
                Intrinsics.checkNotNullParameter(nodeAdapter, "this$0");
                final FolderIndicator folderIndicator = (FolderIndicator) view;
                Intrinsics.checkNotNullParameter(folderIndicator, "this$1");
                final int adapterPosition = ((FolderIndicator.ViewHolder) holder).getAdapterPosition();
                // getOrNull yields null when the position is outside the node list, for example -1
                // while the holder is detached, so the callback can receive a null node.
                final FolderIndicator.Node node = (FolderIndicator.Node) CollectionsKt.getOrNull(nodeAdapter.nodes, adapterPosition);
                final Function2 onNodeClickListener = folderIndicator.onNodeClickListener;
                if (onNodeClickListener != null) {
                    onNodeClickListener.invoke(node, adapterPosition);
                    return;
                }
                return;

            default:
                final LanguageAdapter2.LanguageViewHolder viewHolder = (LanguageAdapter2.LanguageViewHolder) holder;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                final LanguageAdapter2 languageAdapter = (LanguageAdapter2) adapter;
                Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
                final int indicator = viewHolder.getAdapterPosition();
                final String code = ((OcrLanguage)languageAdapter.getLanguages().get(indicator)).code;
                // Clicking a selected code removes it and redraws only that row. With codes a and
                // b selected, clicking c adds it, and a later click on d is refused because the
                // set would exceed three.
                if (languageAdapter.selectedCodes.contains(code)) {
                    languageAdapter.selectedCodes.remove(code);
                    languageAdapter.notifyItemChanged(indicator);
                } else if (languageAdapter.selectedCodes.size() == 3) {
                    // at most three OCR languages can be selected at once
                    ((ContentChangeDialog)languageAdapter.lazyLanguages.getValue()).setContentMsg(this.view.getContext().getString(R.string.tips_warning_ocr_lang_max3));
                    // The same lazily created dialog instance is shown under a fixed tag on the
                    // fragment's child manager, and the selection and rows stay unchanged.
                    final ContentChangeDialog dialog = (ContentChangeDialog)languageAdapter.lazyLanguages.getValue();
                    final FragmentManager childFragmentManager = languageAdapter.fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    dialog.show(childFragmentManager, "warning_ocr_lang");
                } else {
                    languageAdapter.selectedCodes.add(code);
                    languageAdapter.notifyItemChanged(indicator);
                }
                return;
        }
    }
}
