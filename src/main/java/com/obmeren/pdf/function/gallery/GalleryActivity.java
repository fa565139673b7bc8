package com.obmeren.pdf.function.gallery;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ad.AdUnit;
import com.obmeren.pdf.ad.BaseStrategyAd;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.NoBarBaseActivity;

import java.util.ArrayList;

import pdf.document.scanner.pro.R;

import unnamed.ActionTask;
import unnamed.ActivityViewInitializer;
import unnamed.AnalyticsTracker;
import unnamed.AppContextHolder;
import unnamed.FragmentManager;
import unnamed.GalleryItem;
import unnamed.GalleryPagerAdapter;
import unnamed.GallerySelectionCallback;
import unnamed.GalleryStore;
import unnamed.IconCoverInitializer;
import unnamed.IconLargeInitializer;
import unnamed.IndexedLazyInitializer;
import unnamed.Lazy;
import unnamed.LtPointProvider;
import unnamed.MultiDotInitializer;
import unnamed.OnBackPressedCallback;
import unnamed.PathHasDrawListener;
import unnamed.RecyclerHelper;
import unnamed.ResourceUtils;
import unnamed.SelectAdapter;
import unnamed.SwitchLambda;

/**
 * Picks gallery images and returns their paths under "ofkjoirjio_awuh" with RESULT_OK. The
 * "hogikgmbi_eubf" extra caps the selection size; -1 means no cap.
 */
public final class GalleryActivity extends NoBarBaseActivity implements View.OnClickListener, GallerySelectionCallback {
    public SelectAdapter selectAdapter;
    public GalleryPagerAdapter pagerAdapter;
    public int position;
    public static final int DEFAULT_POSITION = 0;

    public final Lazy backButton = kotlin.LazyKt.lazy(new IconLargeInitializer(this, 3));
    public final Lazy titleView = kotlin.LazyKt.lazy(new IconCoverInitializer(this, 2));
    public final Lazy viewPager = kotlin.LazyKt.lazy(new LtPointProvider(this, 7));
    public final Lazy bottomPanel = kotlin.LazyKt.lazy(new MultiDotInitializer(this, 4));
    public final Lazy doneButton = kotlin.LazyKt.lazy(new PathHasDrawListener(this, 4));
    public final Lazy selectRecycler = kotlin.LazyKt.lazy(new IndexedLazyInitializer(this, 5));
    public final ArrayList selectedItems = new ArrayList();

    public GalleryActivity() {
        // This lazy value is created but never stored, so it is never initialized.
        kotlin.LazyKt.lazy(new ActivityViewInitializer(this, 4));
        // -1 means no cap on the selection until onCreate reads the extra.
        this.position = -1;
    }

    @Override
    public void onClick(final View view) {
        ArrayList arrayList;
        if (view != null) {
            int id = view.getId();
            if (id != R.id.btn_back) {
                if (id == R.id.btn_done) {
                    ArrayList arrayList2 = this.selectedItems;
                    // Done does nothing while nothing is selected; null items become null paths in
                    // the result.
                    if (!arrayList2.isEmpty()) {
                        Intent intent = new Intent();
                        arrayList = new ArrayList();
                        for (Object item : arrayList2) {
                            GalleryItem galleryItem = (GalleryItem) item;
                            arrayList.add(galleryItem != null ? galleryItem.path : null);
                        }
                        intent.putStringArrayListExtra("ofkjoirjio_awuh", arrayList);
                        // -1 is Activity.RESULT_OK.
                        setResult(-1, intent);
                        finish();
                    }
                }
            } else {
                showAdThenExit();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        Intent intent = getIntent();
        if (intent != null) {
            this.position = intent.getIntExtra("hogikgmbi_eubf", -1);
            // The default-position extra is read but its value is discarded.
            intent.getIntExtra("jhjoehwu_efw", -1);
        }
        View[] buttonArr = {(View) this.backButton.getValue(), (Button) this.doneButton.getValue()};
        for (int i = 0; i < 2; i++) {
            buttonArr[i].setOnClickListener(this);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        LifecycleRegistry lifecycle = lifecycleRegistry;
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        this.pagerAdapter = new GalleryPagerAdapter(fragmentManager, lifecycle);
        ((ViewPager2) this.viewPager.getValue()).setAdapter(pagerAdapter);
        SelectAdapter selectAdapter = new SelectAdapter(this);
        final ArrayList arrayList = this.selectedItems;
        selectAdapter.setItems(arrayList);
        this.selectAdapter = selectAdapter;
        final RecyclerView recyclerView = (RecyclerView) this.selectRecycler.getValue();
        recyclerView.setLayoutManager(new LinearLayoutManager(0));
        recyclerView.setAdapter(selectAdapter);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Binds selectedItems to the strip so the helper acts on the same list the adapter shows.
        RecyclerHelper.attach(new SwitchLambda(this, 2), adapter, recyclerView, arrayList, false);
        ((ViewGroup) this.bottomPanel.getValue()).setVisibility(CaptureFragment.captureMode == 2 ? 8 : 0);
        AdUnit adUnit = AdUnit.instance;
        // The back ad unit is a shared singleton created on first use, then preloaded so it can
        // show on exit.
        if (adUnit == null) {
            adUnit = new AdUnit(14, "backscan", "adbackscan", "ad7");
            AdUnit.instance = adUnit;
        }
        BaseStrategyAd.loadAd(adUnit);
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                int i = GalleryActivity.DEFAULT_POSITION;
                GalleryActivity.this.showAdThenExit();
            }
        };
        dispatcher.getClass();
        // Back presses are routed through the ad first instead of finishing at once.
        dispatcher.addCallback(backCallback);
    }

    @Override
    public final void onItemChosen(GalleryItem item) {
        // A single pick skips the selection panel and returns a one-element list at once.
        ArrayList result = CollectionsKt.arrayListOf(new String[]{item != null ? item.path : null});
        Intent intent = new Intent();
        intent.putStringArrayListExtra("ofkjoirjio_awuh", result);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final int indexOfSelected(GalleryItem file) {
        ArrayList arrayList = this.selectedItems;
        for (Object obj : arrayList) {
            if (Intrinsics.areEqual((GalleryItem) obj, file)) {
                // Rescans with indexOf, so the first equal item's index is returned.
                return arrayList.indexOf(obj);
            }
        }
        return -1;
    }

    @Override
    public final int getLimit() {
        float f = CaptureFragment.ratio;
        // The limit reported is the capture mode, not the cap held in position.
        return CaptureFragment.captureMode;
    }

    @Override
    public final int getSelectedCount() {
        return this.selectedItems.size();
    }

    @Override
    public final boolean isSelectionFull() {
        // The cap held in position is reached once the selection size meets it; -1 never fills.
        if (position != -1 && selectedItems.size() >= position) {
            return true;
        }
        return false;
    }

    @Override
    public final void onSelectionChanged(GalleryItem file, boolean z) {
        ArrayList arrayList = this.selectedItems;
        RecyclerView.Adapter selectAdapter = this.selectAdapter;
        TextView tv = (TextView) this.titleView.getValue();
        // If the file is not in GalleryStore, indexOf is -1 and getAt yields null, so no item flag
        // changes.
        int indexOf = GalleryStore.items.indexOf(file);
        if (z) {
            GalleryItem galleryItem = (GalleryItem) CollectionsKt.getOrNull(GalleryStore.items, indexOf);
            if (galleryItem != null) {
                galleryItem.selected = true;
            }
            arrayList.add(file);
            // The title switches to the panel hint from two selections on and back below two.
            if (arrayList.size() > 1) {
                tv.setText(ResourceUtils.getString(R.string.gallery_selected_panel_tips));
            }
            if (selectAdapter != null) {
                // Notifies with the new size, one past the last index of the added item.
                selectAdapter.notifyItemInserted(arrayList.size());
            }
            ((RecyclerView) selectRecycler.getValue()).scrollToPosition(arrayList.size());
        } else {
            GalleryItem galleryItem2 = (GalleryItem) CollectionsKt.getOrNull(GalleryStore.items, indexOf);
            if (galleryItem2 != null) {
                galleryItem2.selected = false;
            }
            arrayList.remove(file);
            if (arrayList.size() < 2) {
                tv.setText(ResourceUtils.getString(R.string.gallery_original_tips));
            }
            if (selectAdapter != null) {
                selectAdapter.notifyDataSetChanged();
            }
            AnalyticsTracker.Instances.flagStore.getLiveData("miomoienr_aunf").setValue(Boolean.TRUE);
        }
        // Done is enabled exactly when at least one item is selected.
        if (arrayList.isEmpty()) {
            ((Button) this.doneButton.getValue()).setTextColor(ResourceUtils.getColor(R.color.gallery_btn_done_disable_text));
            ((Button) this.doneButton.getValue()).setEnabled(false);
        } else {
            ((Button) this.doneButton.getValue()).setTextColor(ResourceUtils.getColor(R.color.gallery_btn_done_enabled_text));
            ((Button) this.doneButton.getValue()).setEnabled(true);
        }
    }

    /**
     * Finishes directly when no ad unit exists; otherwise it tags the entrance "_entrance_gallery"
     * and exits after the ad's callback. It needs the app context already set.
     */
    public final void showAdThenExit() {
        ActionTask exitTask = new ActionTask(this, 3);
        AdUnit adUnit = AdUnit.instance;
        if (adUnit == null) {
            exitTask.run();
        } else {
            adUnit.entrance = "_entrance_".concat("gallery");
            Context context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
            adUnit.show(context, new ActionTask(exitTask, 0), false);
        }
    }

    public static final class GalleryActivityLauncher {
        /**
         * A null activity is ignored. Limit -1 means no cap, and the result arrives via
         * onActivityResult with requestCode.
         */
        public static void start(FragmentActivity activity, int requestCode, int limit, int defaultPos) {
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("hogikgmbi_eubf", limit);
            intent.putExtra("jhjoehwu_efw", defaultPos);
            activity.startActivityForResult(intent, requestCode);
        }

        public static void startWithDefaults(FragmentActivity activity, int requestCode) {
            start(activity, requestCode, -1, 0);
        }
    }
}
