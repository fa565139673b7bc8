/*
 * Carries out the actions from a history item's menu for HistoryFragment. Export opens the convert
 * screen for the file, and the dialog action stores the item and shows the fragment's clean-up
 * dialog. Star goes to the model and posts a toast, while rename opens an input dialog whose
 * answer RenameInputListener passes to the model. A null item, value or path makes an action do
 * nothing, while a missing model throws.
 */
package com.zalratec.pdf.function.history;

import unnamed.DelayedTask;
import unnamed.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import pdf.document.scanner.pro.R;

import unnamed.ActionMenu;
import unnamed.AppContextHolder;
import unnamed.DialogInputHolder;
import unnamed.ExportResult;
import unnamed.FragmentExtensions;
import unnamed.HistoryDataModel2;
import unnamed.ListItem;
import unnamed.ToastEvent;
import unnamed.ResourceUtils;

import com.zalratec.pdf.function.export.ConvertFragment;

public final class HistoryItemActionListener implements ActionMenu.Listener {
    public final HistoryFragment fragment;
    public final Context context;

    public HistoryItemActionListener(final HistoryFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onExport(final ListItem<?> historyItem) {
        if (historyItem != null) {
            // The item's value must be an ExportResult, as in every action here.
            final ExportResult docItemInfo = (ExportResult) historyItem.value;
            if (docItemInfo != null) {
                final String filePath = docItemInfo.filePath;
                if (filePath != null) {
                    FragmentExtensions.launchPdfFlow(this.fragment, ConvertFragment.ConvertFragmentFactory.newInstance(filePath));
                }
            }
        }
    }

    @Override
    public final void onDialogOpen(final ListItem<?> pendingItem) {
        // Stored before the dialog shows so the confirm handler cleans up this item; if the dialog
        // is null for lack of a context, the item is still stored.
        this.fragment.pendingItem = pendingItem;
        final Dialog dialog = (Dialog)this.fragment.dialog.getValue();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public final void onStarClicked(final ListItem<?> historyItem) {
        if (historyItem != null) {
            final ExportResult exportResult = (ExportResult) historyItem.value;
            if (exportResult != null) {
                final HistoryDataModel2 historyDataModel = this.fragment.historyDataModel;
                if (historyDataModel != null) {
                    historyDataModel.star(exportResult);
                    // The text is chosen from starred as read after star() returns: true gives the
                    // unstar string, false the star string.
                    final String string = ResourceUtils.getString(exportResult.starred ? R.string.menu_bottom_dialog_unstar : R.string.menu_bottom_dialog_star);
                    final Context appContext = AppContextHolder.appContext;
                    // The toast goes through EventBus with the application context, not the
                    // fragment's.
                    EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, appContext, string, false)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mHistoryDataModel");
                throw null;
            }
        }
    }

    @Override
    public final void onRenameClicked(final ListItem<?> historyItem) {
        ExportResult exportResult;
        if (historyItem != null) {
            exportResult = (ExportResult) historyItem.value;
        }
        else {
            exportResult = null;
        }
        if (exportResult != null) {
            final String fileName = exportResult.secondName;
            // Without a secondName no rename dialog opens.
            if (fileName != null) {
                final Context context = this.context;
                Intrinsics.checkNotNull(context);
                // The name typed in later reaches RenameInputListener together with this result.
                new DialogInputHolder(context, fileName, new RenameInputListener(this.fragment, exportResult)).show();
            }
        }
    }
}
