/*
 * Shows saved documents as a list and routes taps and item actions. onCreate reads the mode from
 * the arguments, onCreateView builds the RecyclerView and its HistoryAdapter, and onViewCreated
 * binds HistoryDataModel2, whose fragmentEvents replace the adapter's items. The mode decides
 * which screen a tapped file opens in and is handed to DocumentListObserver. Menu actions go to
 * HistoryItemActionListener, which puts the item in pendingItem and shows the lazily built
 * clean-up dialog, where CleanUpClickListener reads it back. The slots in cleanUpListeners are
 * refreshed and dropped when the view is destroyed, or on resume when ads are off.
 */
package com.zalratec.pdf.function.history;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pdf.document.scanner.pro.R;

import com.obmeren.pdf.ui.BaseFragment;
import com.zalratec.pdf.function.export.ConvertFragment;
import com.zalratec.pdf.function.read.ReadingFragment;
import unnamed.ActionCallback;
import unnamed.DeleteConfirmDialogCallback;
import unnamed.DocumentListObserver;
import unnamed.ExportResult;
import unnamed.FragmentExtensions;
import unnamed.HistoryAdapter;
import unnamed.HistoryDataModel2;
import unnamed.ListItem;
import unnamed.PrefsHelper;
import unnamed.RecentViewState;
import unnamed.ViewModelUtilsKt;

import com.obmeren.pdf.ad.AdSlot;

public final class HistoryFragment extends BaseFragment implements View.OnClickListener {
    public View topLayout;
    /**
     * Set in onCreate: 2 opens tapped files in the convert screen and sets DocumentListObserver's
     * flag; any other value opens the reader and passes the mode along.
     */
    public int mode;

    public HistoryDataModel2 historyDataModel;
    public HistoryAdapter historyAdapter;

    /**
     * Ad slots keyed by string; releaseListeners empties the map and refreshes each slot it held.
     */
    public final ConcurrentHashMap<String, AdSlot> cleanUpListeners = new ConcurrentHashMap<>();

    /**
     * The item awaiting clean-up: set by HistoryItemActionListener.onDialogOpen just before the
     * dialog shows, and read when the user confirms.
     */
    public ListItem<?> pendingItem;
    /**
     * Built by createCleanUpDialog on the first getValue, which happens in onDialogOpen, and
     * reused after that.
     */
    public final kotlin.Lazy<Dialog> dialog = kotlin.LazyKt.lazy(this::createCleanUpDialog);

    /**
     * Load state of the page: pending until the view is created, then onReady fires.
     */
    public final kotlin.Lazy<RecentViewState> viewModelLazy = kotlin.LazyKt.lazy(RecentViewState::new);

    @Override
    public final void onClick(final View v) {
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }
        // Only the back button is handled; a null view or any other id is ignored.
        if (id != null && id.intValue() == R.id.btn_back) {
            BaseFragment.ensureBackStackEntry(this);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, or without the key, mode is 0, since Bundle.getInt returns 0 for a
        // missing key.
        final BaseBundle arguments = this.getArguments();
        int modeArg;
        if (arguments != null) {
            modeArg = arguments.getInt("siqangio_ivnew");
        }
        else {
            modeArg = 0;
        }
        this.mode = modeArg;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container; the fragment framework adds the returned view itself.
        final View inflate = inflater.inflate(R.layout.fragment_history2, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        this.topLayout = inflate.findViewById(R.id.top_layout);
        final View viewById = inflate.findViewById(R.id.btn_back);
        viewById.setOnClickListener(this);
        final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.rv);
        final Context context = inflate.getContext();
        recyclerView.setClickable(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        recyclerView.setVerticalScrollBarEnabled(true);
        Intrinsics.checkNotNull(context);
        this.historyAdapter = new HistoryAdapter(context);
        this.historyAdapter.expanded = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final HistoryAdapter historyAdapter = this.historyAdapter;
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        recyclerView.setAdapter(historyAdapter);
        final HistoryAdapter historyAdapter2 = this.historyAdapter;
        if (historyAdapter2 != null) {
            // Menu actions go to HistoryItemActionListener with this view's context; a plain tap
            // goes to openItem, and the lambda returns Unit to fit the Kotlin function type.
            historyAdapter2.listener = new HistoryItemActionListener(this, context);
            historyAdapter2.clickListener = item -> {
                openItem(item);
                return Unit.INSTANCE;
            };
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each view's lifetime ends with an empty slot map.
        this.releaseListeners();
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Activity activity = this.getActivity();
        View decorView;
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }
            else {
                decorView = null;
            }
        }
        else {
            decorView = null;
        }
        if (decorView != null) {
            // The window flags are set again on every resume; with no activity or window this step
            // is skipped.
            decorView.setSystemUiVisibility(4102);
        }
        // When ads are off, the slots held so far are released at once rather than when the view
        // goes away.
        if (!PrefsHelper.isAdsEnabled()) {
            this.releaseListeners();
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final RecentViewState viewModel = this.viewModelLazy.getValue();
        // Reading the lazy creates the state if nothing has yet; onReady is optional and runs once
        // for each view creation.
        viewModel.pending = false;
        final ActionCallback onReady = viewModel.onReady;
        if (onReady != null) {
            onReady.onAction();
        }
        // The model is fetched on each view creation; the listeners throw if they reach it before
        // this has run.
        final HistoryDataModel2 historyDataModel = ViewModelUtilsKt.fragmentViewModel(this, HistoryDataModel2.class, null);
        this.historyDataModel = historyDataModel;
        if (historyDataModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHistoryDataModel");
            throw null;
        }
        final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Only mode 2 sets the observer's flag, so modes 0 and 1 behave alike here.
        final boolean isModeTwo = this.mode == 2;
        final DocumentListObserver documentListObserver = new DocumentListObserver(isModeTwo, historyDataModel);
        // Both observers use the view's lifecycle owner, so they stop with the view, and a
        // recreated view does not leave old observers feeding a discarded adapter.
        historyDataModel.documents.observe(viewLifecycleOwner, documentListObserver);
        final HistoryDataModel2 historyDataModel2 = this.historyDataModel;
        if (historyDataModel2 != null) {
            historyDataModel2.fragmentEvents.observe(this.getViewLifecycleOwner(), items -> {
                // Each event swaps in the whole list and redraws every row; no diff is computed.
                historyAdapter.items = items;
                historyAdapter.notifyDataSetChanged();
            });
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("mHistoryDataModel");
            throw null;
        }
    }

    /**
     * Called from onDestroyView and, with ads off, from onResume; on an empty map it does nothing.
     */
    public final void releaseListeners() {
        // Copy the slots before clearing the map so each one is handled exactly once.
        final Collection<AdSlot> collection = this.cleanUpListeners.values();
        Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
        final List<AdSlot> list = CollectionsKt.toList(collection);
        this.cleanUpListeners.clear();
        for (final AdSlot adSlot : list) {
            if (adSlot != null) {
                adSlot.refresh();
            }
        }
    }

    /**
     * A tapped file opens as the open-file screen opens it: for export (mode 2) in the convert
     * screen, otherwise in the reader.
     */
    public final void openItem(ListItem<?> item) {
        // item.value must be an ExportResult; a file with no path opens nothing.
        final ExportResult bean = (ExportResult) item.value;
        final String path = bean.filePath;
        if (path == null) {
            return;
        }
        if (this.mode == 2) {
            FragmentExtensions.launchPdfFlow(this, ConvertFragment.ConvertFragmentFactory.newInstance(path));
        } else {
            FragmentExtensions.launchPdfFlow(this, ReadingFragment.Companion.newInstance(path, 0, this.mode));
        }
    }

    /**
     * The clean-up confirmation, built on first use; the callback fills the title, text and both
     * buttons.
     */
    public final Dialog createCleanUpDialog() {
        final Context context = this.getContext();
        // Without a context, as before attach or after detach, no dialog is built and null is
        // returned.
        if (context == null) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        // Back dismisses the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        // With no window, the dialog is returned without its layout or button wiring.
        if (window != null) {
            window.setContentView(R.layout.dialog_normal_with_2btn);
            // A transparent window background lets the layout's own shape show.
            window.setBackgroundDrawableResource(com.applovin.compat.R.color.transparent);
            new DeleteConfirmDialogCallback(this).invoke(
                    (TextView) window.findViewById(R.id.title_view),
                    (TextView) window.findViewById(R.id.detail_text_view),
                    (Button) window.findViewById(com.applovin.compat.R.id.btn_cancel),
                    (Button) window.findViewById(R.id.btn_done));
        }
        return dialog;
    }
}
