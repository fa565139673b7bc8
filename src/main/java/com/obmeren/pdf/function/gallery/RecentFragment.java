/*
 * Shows recent images in a four-column grid and fills it through initData on a coroutine scope
 * backed by the IO dispatcher. During onCreate it asks for the image-read permission that matches
 * the Android version. A granted result loads the data again, and a denied one shows a toast. The
 * host context, when it implements the callback, handles the grid's selection. A flag change from
 * the analytics store redraws the grid.
 */
package com.obmeren.pdf.function.gallery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;

import pdf.document.scanner.pro.R;

import unnamed.AnalyticsTracker;
import unnamed.ActionCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlinx.coroutines.CoroutineExceptionHandler;
import com.obmeren.pdf.ui.BaseFragment;
import unnamed.CoroutineScopeHolder;
import unnamed.CrashReporter;
import unnamed.GalleryGridSpanSizeLookup;
import unnamed.GalleryItem;
import unnamed.GalleryItemDecoration;
import unnamed.GallerySelectionCallback;
import unnamed.RecentAllAdapter;
import unnamed.RecentViewState;

public final class RecentFragment extends BaseFragment {
    /**
     * One scope for the fragment's loads and the adapter's thumbnail loads. Its context adds the
     * crash reporter's handler to the IO dispatcher.
     */
    public final CoroutineScopeHolder coroutine;
    /**
     * The same list instance is handed to the grid decoration.
     */
    public final ArrayList<GalleryItem> selectedItems;
    /**
     * Null until onViewCreated, which is why the flag observer checks it.
     */
    public RecentAllAdapter adapter;
    /**
     * Built on the first getValue call, which onCreate makes.
     */
    public final kotlin.Lazy<RecentViewState> state = kotlin.LazyKt.lazy(RecentViewState::new);

    public RecentFragment() {
        CoroutineExceptionHandler errorHandler = CrashReporter.getErrorHandler();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CoroutineContext context = Dispatchers.getIO().plus(errorHandler);
        this.coroutine = new CoroutineScopeHolder(context);
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecentViewState state = this.state.getValue();
        // Clears the pending flag before running any ready callback the state holds.
        state.pending = false;
        ActionCallback onReady = state.onReady;
        if (onReady != null) {
            onReady.onAction();
        }
        // READ_MEDIA_IMAGES only exists from Android 13 (API 33) on
        String permission = Build.VERSION.SDK_INT > 32 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        // Registering in onCreate keeps to the rule that result launchers be registered before the
        // fragment starts. The result goes to RecentFragmentPermissionCallback.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new RecentFragmentPermissionCallback(this))
                .launch(permission);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // A host that does not implement the callback gives a null listener, which turns selection
        // off in the adapter.
        GallerySelectionCallback listener = context instanceof GallerySelectionCallback ? (GallerySelectionCallback) context : null;
        CoroutineScopeHolder coroutine = this.coroutine;
        Intrinsics.checkNotNullParameter(coroutine, "coroutine");
        this.adapter = new RecentAllAdapter(coroutine, listener);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.image_list_view);
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 4);
        // The lookup is given the fragment so it can decide each item's span within the four
        // columns.
        manager.setSpanSizeLookup(new GalleryGridSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        // The decoration is given the same list that initData fills later.
        recyclerView.addItemDecoration(new GalleryItemDecoration(this.selectedItems));
        recyclerView.setAdapter(this.adapter);
        Function2<CoroutineScope, Continuation<? super Unit>, Object> initData = (scope, continuation) -> RecentFragmentKt.initData(this, continuation);
        // Starts loading whether or not permission has been answered yet. A granted result starts
        // a second load.
        BuildersKt.launch(coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, initData);
        LiveData liveData = AnalyticsTracker.Instances.flagStore.getLiveData("miomoienr_aunf");
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed, not when the fragment is.
        // A selection removed on the gallery screen redraws the grid's selection badges.
        liveData.observe(viewLifecycleOwner, value -> {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        });
    }
}
