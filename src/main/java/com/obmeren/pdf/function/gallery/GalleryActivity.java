/*
 * Lets the user pick images from a paged gallery and returns their paths to the caller. As the
 * GallerySelectionCallback, it keeps selections in order in selectedItems and mirrors each in the
 * selected flag of the matching GalleryStore.items entry. It also shows them in a horizontal strip
 * whose adapter shares that list, while the tip text and the done button follow the selection
 * count. Done or a single-item choice ends with RESULT_OK and the paths as a string list extra.
 * The back button and system back first show the shared AdUnit when one exists, then finish.
 */
package com.obmeren.pdf.function.gallery;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import com.obmeren.pdf.ad.AdUnit;
import com.obmeren.pdf.ad.BaseStrategyAd;
import unnamed.AppContextHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.NoBarBaseActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;

import pdf.document.scanner.pro.R;

import unnamed.AnalyticsTracker;
import unnamed.GalleryItem;
import unnamed.GalleryPagerAdapter;
import unnamed.GallerySelectedAdapter;
import unnamed.GallerySelectionCallback;
import unnamed.GalleryStore;
import unnamed.RecyclerHelper;
import unnamed.ResourceUtils;

public final class GalleryActivity extends NoBarBaseActivity implements View.OnClickListener, GallerySelectionCallback {
    /**
     * Set in onCreate; onSelectionChanged tolerates it being null.
     */
    public GallerySelectedAdapter selectAdapter;
    public GalleryPagerAdapter pagerAdapter;
    /**
     * Holds the "hogikgmbi_eubf" extra, which the launcher fills with its limit. -1 means no cap,
     * and isSelectionFull compares the selection count with this value.
     */
    public int position;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Each view is looked up on its first getValue, which must come after setContentView in
     * onCreate.
     */
    public final Lazy backButton = kotlin.LazyKt.lazy(() -> findViewById(R.id.btn_back));
    public final Lazy titleView = kotlin.LazyKt.lazy(() -> (TextView) findViewById(R.id.tip_desc));
    public final Lazy viewPager = kotlin.LazyKt.lazy(() -> (ViewPager2) findViewById(R.id.fragment_container));
    public final Lazy bottomPanel = kotlin.LazyKt.lazy(() -> (ViewGroup) findViewById(R.id.selected_panel));
    public final Lazy doneButton = kotlin.LazyKt.lazy(() -> (TextView) findViewById(R.id.btn_done));
    public final Lazy selectRecycler = kotlin.LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.selected_list_view));
    /**
     * The same list object is handed to selectAdapter and RecyclerHelper, so changes made here
     * appear in the strip once the adapter is notified.
     */
    public final ArrayList selectedItems = new ArrayList();

    public GalleryActivity() {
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
                    // With nothing selected, pressing done does nothing.
                    if (!arrayList2.isEmpty()) {
                        Intent intent = new Intent();
                        arrayList = new ArrayList();
                        for (Object item : arrayList2) {
                            GalleryItem galleryItem = (GalleryItem) item;
                            // A null item contributes a null path, which keeps the result the same
                            // length as the selection.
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
            intent.getIntExtra("jhjoehwu_efw", -1);
        }
        // Both buttons go to onClick, which tells them apart by id.
        View[] buttonArr = {(View) this.backButton.getValue(), (TextView) this.doneButton.getValue()};
        for (int i = 0; i < 2; i++) {
            buttonArr[i].setOnClickListener(this);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        this.pagerAdapter = new GalleryPagerAdapter(fragmentManager, lifecycle);
        ((ViewPager2) this.viewPager.getValue()).setAdapter(pagerAdapter);
        GallerySelectedAdapter selectAdapter = new GallerySelectedAdapter(this);
        final ArrayList arrayList = this.selectedItems;
        selectAdapter.setItems(arrayList);
        this.selectAdapter = selectAdapter;
        final RecyclerView recyclerView = (RecyclerView) this.selectRecycler.getValue();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.setAdapter(selectAdapter);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Binds selectedItems to the strip so the helper acts on the same list the adapter shows.
        // A reorder changes the selection numbers, so the grid is told to redraw its badges.
        RecyclerHelper.attach(() -> {
            AnalyticsTracker.Instances.flagStore.getLiveData("miomoienr_aunf").setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }, adapter, recyclerView, arrayList, false);
        ((ViewGroup) this.bottomPanel.getValue()).setVisibility(CaptureFragment.captureMode == 2 ? 8 : 0);
        // AdUnit.instance is static. An existing unit is reused; otherwise one is made and stored
        // so showAdThenExit can find it, and loadAd starts loading before the user leaves.
        AdUnit adUnit = AdUnit.instance;
        if (adUnit == null) {
            adUnit = new AdUnit(14, "backscan", "adbackscan", "ad7");
            AdUnit.instance = adUnit;
        }
        BaseStrategyAd.loadAd(adUnit);
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        // The callback is enabled from the start, so system back always goes through
        // showAdThenExit instead of finishing at once.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                int i = GalleryActivity.DEFAULT_POSITION;
                GalleryActivity.this.showAdThenExit();
            }
        };
        dispatcher.getClass();
        dispatcher.addCallback(backCallback);
    }

    @Override
    public final void onItemChosen(GalleryItem item) {
        // A single choice uses the same extra key and list form as done, so the caller reads both
        // results the same way.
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
                return arrayList.indexOf(obj);
            }
        }
        return -1;
    }

    @Override
    public final int getLimit() {
        // Returns the static capture mode, not the limit held in position.
        return CaptureFragment.captureMode;
    }

    @Override
    public final int getSelectedCount() {
        return this.selectedItems.size();
    }

    @Override
    public final boolean isSelectionFull() {
        // Example: with position 3, three selected items make it full; with -1 it is never full;
        // with 0 it is always full.
        if (position != -1 && selectedItems.size() >= position) {
            return true;
        }
        return false;
    }

    @Override
    public final void onSelectionChanged(GalleryItem file, boolean selected) {
        ArrayList arrayList = this.selectedItems;
        RecyclerView.Adapter selectAdapter = this.selectAdapter;
        TextView tv = (TextView) this.titleView.getValue();
        // This is -1 when the item is not in the store. getOrNull then yields null, so no flag
        // changes, but the item still joins or leaves the selection.
        int indexOf = GalleryStore.items.indexOf(file);
        if (selected) {
            GalleryItem galleryItem = (GalleryItem) CollectionsKt.getOrNull(GalleryStore.items, indexOf);
            if (galleryItem != null) {
                galleryItem.selected = true;
            }
            arrayList.add(file);
            // The tip switches once two or more items are selected and switches back when fewer
            // than two remain.
            if (arrayList.size() > 1) {
                tv.setText(ResourceUtils.getString(R.string.gallery_selected_panel_tips));
            }
            if (selectAdapter != null) {
                // The added item is the last one, at size - 1.
                selectAdapter.notifyItemInserted(arrayList.size() - 1);
            }
            ((RecyclerView) selectRecycler.getValue()).scrollToPosition(arrayList.size() - 1);
        } else {
            GalleryItem galleryItem2 = (GalleryItem) CollectionsKt.getOrNull(GalleryStore.items, indexOf);
            if (galleryItem2 != null) {
                galleryItem2.selected = false;
            }
            // remove drops the first equal entry. The whole strip is redrawn because the removed
            // item's old index is not kept.
            arrayList.remove(file);
            if (arrayList.size() < 2) {
                tv.setText(ResourceUtils.getString(R.string.gallery_original_tips));
            }
            if (selectAdapter != null) {
                selectAdapter.notifyDataSetChanged();
            }
            // Removal also shifts the numbers of later items, so the same flag the reorder
            // callback sets is raised here.
            AnalyticsTracker.Instances.flagStore.getLiveData("miomoienr_aunf").setValue(Boolean.TRUE);
        }
        // The done button is disabled and dimmed exactly while nothing is selected.
        if (arrayList.isEmpty()) {
            ((TextView) this.doneButton.getValue()).setTextColor(ResourceUtils.getColor(R.color.gallery_btn_done_disable_text));
            ((TextView) this.doneButton.getValue()).setEnabled(false);
        } else {
            ((TextView) this.doneButton.getValue()).setTextColor(ResourceUtils.getColor(R.color.gallery_btn_done_enabled_text));
            ((TextView) this.doneButton.getValue()).setEnabled(true);
        }
    }

    /**
     * Without a stored AdUnit the activity finishes at once.
     */
    public final void showAdThenExit() {
        Runnable exitTask = this::finish;
        AdUnit adUnit = AdUnit.instance;
        if (adUnit == null) {
            exitTask.run();
        } else {
            // The suffix becomes "_entrance_gallery".
            adUnit.eventSuffix = "_entrance_".concat("gallery");
            Context context = AppContextHolder.appContext;
            // Throws if the app context has not been set.
            Intrinsics.checkNotNull(context);
            // The exit runs once the ad is done; the shown unit is released and cleared.
            adUnit.show(context, () -> {
                exitTask.run();
                AdUnit shown = AdUnit.instance;
                if (shown != null) {
                    shown.release();
                }
                AdUnit.instance = null;
            }, false);
        }
    }

    /** Starts the gallery for a result with no cap on the selection. */
    public static void open(FragmentActivity activity, int requestCode) {
        GalleryActivityLauncher.startWithDefaults(activity, requestCode);
    }

    /** Starts the gallery for a result with a selection cap and a default page. */
    public static void openMulti(FragmentActivity activity, int requestCode, int limit, int defaultPos) {
        GalleryActivityLauncher.start(activity, requestCode, limit, defaultPos);
    }

    public static final class GalleryActivityLauncher {
        /**
         * A null activity starts nothing. limit travels under the key that onCreate reads into
         * position, and defaultPos under the second key.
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

        /**
         * -1 means no selection cap, and 0 is the first page.
         */
        public static void startWithDefaults(FragmentActivity activity, int requestCode) {
            start(activity, requestCode, -1, 0);
        }
    }
}
