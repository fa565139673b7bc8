/*
 * Handles taps and action buttons on rows of the history list owned by a HistoryFragment2. In
 * selection mode a tap only syncs the fragment's select-all button with the adapter. Otherwise a
 * 500 ms debounce gates the action string. The action either reloads the current directory or, for
 * a HistoryItem row, deletes, moves, copies, shares, renames, enters a folder or opens a viewer
 * fragment. The listener reads the fragment's adapter and data model and fails with an exception
 * if either is not yet set.
 */
package unnamed;

import com.obmeren.pdf.ui.Navigation;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment;
import com.obmeren.pdf.utils.DialogHelper;
import com.obmeren.pdf.utils.RenameDialog;
import kotlin.Unit;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.HistoryRenameValidator;

import pdf.document.scanner.pro.R;

public final class AdapterListenerA implements HistoryListAdapter.OnItemActionListener{

    public final HistoryFragment2 fragment;


    /**
     * Time in ms of the last handled action. Only actions that run to the end store it, so a tap
     * on a non-HistoryItem row or in selection mode does not restart the debounce window.
     */
    public long lastClickTime = 0;

    public AdapterListenerA(HistoryFragment2 historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void onItemAction(final ValueWrapper wrapper ,
                                    final String action) {

        HistoryFragment2 historyFragment = fragment;
        ImageItem imageItem = null;
        HistoryListAdapter adapter = historyFragment.historyAdapter;
        if (adapter == null) {
            // Intrinsics throws here, so a missing adapter ends the call with an exception and the
            // following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        } else {
            if (adapter.selectionMode) {

                final boolean allSelected = adapter.isAllSelected();

                // The update runs only when the states differ. For example, selecting the last
                // unselected row makes allSelected true while the button is still unselected.
                if (allSelected != fragment.getBtnSelectAll().isSelected()) {
                    fragment.selectAllToggled = true;
                    fragment.updateSelectAllState(allSelected);
                }
            }
            else {
                final long now = System.currentTimeMillis();
                // Example: last handled at 10000 ms, a tap at 10300 ms gives 300 < 500 and is
                // ignored, while a tap at 10500 ms passes.
                if (now - lastClickTime < 500L) return;
                Object matched = null;
                // close_entrance needs no row: it reloads the data model at its current directory
                // and then ends.
                if ("close_entrance".equals(action)) {

                    HistoryDataModel model = fragment.historyDataModel;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("historyDataModel");
                        throw null;
                    }

                    model.updateData(model.getCurrentFs());
                    lastClickTime = now;
                    return;
                }
                if (wrapper instanceof HistoryItem) {
                    matched = wrapper;
                }
                // Rows that are not a HistoryItem leave matched null, so they end here without
                // updating lastClickTime.
                HistoryItem item = (HistoryItem) matched;
                if (item == null) {
                    return;

                } else {
                    // The folder, rename and open branches cast this value to FileSysEntry, so
                    // those actions need a row holding one or the cast throws.
                    final Object data = item.value;
                    // A null action falls through to opening the item.
                    switch (action != null ? action : "") {

                        case "delete":
                            fragment.showDeleteDialog(item);
                            break;

                        case "more":

                            Context context = fragment.getContext();
                            // Without a context the sheet cannot be built, so the action is
                            // dropped, though lastClickTime is still updated below.
                            if (context == null) break;

                            // Each entry closes the sheet, then moves, copies or shares the row.
                            new DialogHelper.MultiBtnBottomDialog<Object>(context, R.string.edit_more,
                                    new DialogHelper.MutilBottomBtn<Object>(R.string.pdfs_move, R.drawable.icon_system_move_black,
                                            (view, value, dialog) -> {
                                                dialog.dismiss();
                                                // Move and copy take a list, so the single row is
                                                // wrapped in a one-element list.
                                                fragment.moveSelected(Collections.singletonList(item));
                                                return Unit.INSTANCE;
                                            }),
                                    new DialogHelper.MutilBottomBtn<Object>(R.string.pdfs_copy, R.drawable.icon_system_copy_black,
                                            (view, value, dialog) -> {
                                                dialog.dismiss();
                                                fragment.copySelected(Collections.singletonList(item));
                                                return Unit.INSTANCE;
                                            }),
                                    new DialogHelper.MutilBottomBtn<Object>(R.string.edit_share, R.drawable.icon_system_share_black,
                                            (view, value, dialog) -> {
                                                dialog.dismiss();
                                                fragment.shareItem(item);
                                                return Unit.INSTANCE;
                                            })).show();
                            break;

                        case "share":

                            fragment.shareItem(item);
                            break;

                        case "folder":
                            String folderName = ((FileSysEntry) data).name;
                            HistoryDataModel model = fragment.historyDataModel;
                            // As with close_entrance, a data model that is not yet set throws
                            // instead of navigating.
                            if (model == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("historyDataModel");
                                throw null;
                            }

                            model.jumpDir((FileSysEntry) data);
                            break;

                        case "rename": {

                            context = fragment.getContext();
                            if (context == null) break;

                            final String name = ((FileSysEntry) data).name;
                            // The dialog is seeded with the entry's current name, and the same
                            // name, the fragment and the row are passed to HistoryRenameValidator.
                            new RenameDialog(context, name, new HistoryRenameValidator(name, fragment, item)).show();
                            break;
                        }

                        case "move":

                            fragment.moveSelected(Collections.singletonList(item));
                            break;

                        // A document with fileType 1 that is an ImageItem opens
                        // OCRWordReadFragment. Any other fileType, or no document, opens
                        // HistoryItemFragment2.
                        default:
                            final Integer fileType;
                            PdfDocument document = ((FileSysEntry) data).owner;
                            if (document != null) {
                                fileType = document.keyFileType;
                            } else {
                                fileType = null;
                            }

                            // Example: no owner or a keyFileType of 0 takes this branch; only a
                            // keyFileType of exactly 1 goes to the OCR branch.
                            if (fileType == null || fileType != 1) {

                                PdfDocument pdfFile = ((FileSysEntry) data).owner;
                                // With no owner the id is -1 and the name below is empty, so
                                // HistoryItemFragment2 always receives both keys.
                                final long id = pdfFile != null ? pdfFile.lastSaveTime : -1L;

                                Bundle bundle = new Bundle();

                                PdfDocument file2 = ((FileSysEntry) data).owner;
                                final String name;
                                if (file2 != null) {
                                    final String secondName = file2.secondName;
                                    name = secondName != null ? secondName : "" ;  } else {
                                    name = "";
                                }

                                bundle.putLong("id_asiudauisf", id);
                                bundle.putString("name_asiudauisf", name);

                                final HistoryItemFragment2 itemFragment = new HistoryItemFragment2();
                                itemFragment.setArguments(bundle);

                                FragmentActivity activity = fragment.requireActivity();
                                Navigation.addFragment(activity, itemFragment);
                            } else {

                                PdfDocument file3 = ((FileSysEntry) data).owner;
                                // With fileType 1 but an owner that is not an ImageItem, nothing
                                // opens, yet lastClickTime is still updated.
                                if (file3 instanceof ImageItem) imageItem = (ImageItem) file3;
                                if (imageItem != null) {

                                    FragmentActivity activity = fragment.requireActivity();

                                    String keywordPath = imageItem.keywordPath;
                                    OCRWordReadFragment ocrWordReadFragment = new OCRWordReadFragment();
                                    Bundle args = new Bundle();
                                    args.putString("klnsfdnbzks_jjz", keywordPath);
                                    ocrWordReadFragment.setArguments(args);
                                    Navigation.addFragment(activity, ocrWordReadFragment);
                                }
                            } break;
                    }
                    // Reached after every switch branch, including those that broke early for lack
                    // of a context.
                    lastClickTime = now;
                    return;
                }
            }
        }
    }
}
