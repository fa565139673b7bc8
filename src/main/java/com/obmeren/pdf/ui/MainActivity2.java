/*
 * Hosts the main screen. onCreate picks the first page from the start-with-camera preference,
 * shows AdManager's item if it is ready, loads an ad slot, loads OpenCV and starts an in-app
 * update check. Back goes first to the fragment back stack, which may wait behind an ad when
 * exactly two fragments are present, then to a fragment that can dismiss itself, then to a
 * double-press exit. Static ad instances and BitmapCache.INSTANCE are shared; onDestroy releases
 * and clears both ad instances, stops the cache's executor and thread, and closes the update
 * helper.
 */
package com.obmeren.pdf.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.obmeren.pdf.ad.AdUnit;
import com.obmeren.pdf.ad.BaseStrategyAd;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.Lazy;

import unnamed.ActionListener;
import unnamed.AdManager;
import unnamed.AdSlotConfig;
import unnamed.AppContextHolder;
import unnamed.BitmapCache;
import unnamed.DelayedTask;
import unnamed.EventBus;
import unnamed.ExitAppClickListener;
import unnamed.FragmentBackStackListener;
import unnamed.HistoryActionListener;
import unnamed.HistoryFragment2;
import unnamed.InstallFailedClickListener;
import unnamed.ManagerUpdateClickListener;
import unnamed.OpenCvLoaderCallback;
import unnamed.ScreenHost;
import unnamed.ShowTask;
import unnamed.TaggedItemBase;
import unnamed.ToastEvent;

/**
 * 主Activity
 */
public final class MainActivity2 extends NoBarBaseActivity implements View.OnClickListener, FragmentNavigator {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Resolved on its first getValue, which onCreate does only after setContentView; read any
     * earlier, findViewById gives null and the not-null check in onCreate throws.
     */
    public final Lazy closeButton = kotlin.LazyKt.lazy(() -> (ImageView) findViewById(pdf.document.scanner.pro.R.id.top_menu_close));
    /**
     * Takes OpenCV's load status from onCreate; its initializer sets appContext to this activity,
     * so the dialogs and finish() act on this screen.
     */
    public final OpenCvLoaderCallback openCvLoaderCallback = new OpenCvLoaderCallback() {
        {
            appContext = MainActivity2.this;
        }

        // Status 0 needs nothing more; 3 finishes the activity without a dialog; 2, 4 and any
        // other value show a non-cancelable dialog whose only button decides what happens next.
        @Override
        public final void onStatusChanged(int status) {
            if (status == 0) {
                // Success set up the TFLite edge detector's model loader; that detector (a model
                // not in the tree) is not rebuilt, and LineCuttoDetector's static detect and crop
                // need no set-up.
            } else if (status != 0) {
                Context context = appContext;
                if (status != 2) {
                    if (status != 3) {
                        if (status != 4) {
                            // The 0xff that onCreate sends on a failed load ends here, as does any
                            // status other than 0, 2, 3 and 4.
                            AlertDialog dialog = new AlertDialog.Builder(context).create();
                            dialog.setTitle("OpenCV error");
                            dialog.setMessage("OpenCV was not initialised correctly. Application will be shut down");
                            dialog.setCancelable(false);
                            dialog.setButton(-1, "OK", new ExitAppClickListener(this));
                            dialog.show();
                        } else {
                            AlertDialog dialog = new AlertDialog.Builder(context).create();
                            dialog.setTitle("OpenCV Manager");
                            dialog.setMessage("OpenCV Manager service is incompatible with this app. Try to update it via Google Play.");
                            dialog.setCancelable(false);
                            dialog.setButton(-1, "OK", new ManagerUpdateClickListener(this));
                            dialog.show();
                        }
                    } else {
                        ((Activity) context).finish();
                    }
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                    dialog.setTitle("OpenCV Manager");
                    dialog.setMessage("Package installation failed!");
                    dialog.setCancelable(false);
                    dialog.setButton(-1, "OK", new InstallFailedClickListener(this));
                    dialog.show();
                }
            }
        }
    };
    /**
     * -1 means no earlier back press, so the first press can never exit and only starts the 3000
     * ms window.
     */
    public long lastBackPressTime = -1;
    /**
     * Cached view; updateTopMenuVisibility fetches it again if it is still null.
     */
    public ViewGroup topMenuLayout;
    /**
     * Built on first need in onCreate, closed and set to null in onDestroy; onActivityResult
     * checks it for null.
     */
    public ScreenHost appUpdateHelper;

    public MainActivity2() {
        kotlin.LazyKt.lazy(() -> (TextView) findViewById(pdf.document.scanner.pro.R.id.top_menu_title));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context appContext = AppContextHolder.appContext;
        Intrinsics.checkNotNull(appContext);
        // Defaults to true when the preference was never set, so a fresh install opens on the
        // capture page.
        final boolean startWithCamera = PreferenceManager.getDefaultSharedPreferences(appContext)
                .getBoolean("preferences_start_with_camera", true);
        new SoftReference<>(this);
        TaggedItemBase adHolder = AdManager.instance;
        // The ad is shown only when an instance exists and reports ready; otherwise start-up goes
        // on without it.
        if ((adHolder != null) && adHolder.isReady()) {
            TaggedItemBase adItem = AdManager.instance;
            if (adItem != null) {
                adItem.show(this, new ShowTask(1), false);
            }
        }
        // On a restore, popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back
        // stack entry, so the first page below is not stacked on restored ones.
        if (savedInstanceState != null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Must run before closeButton and topMenuLayout are read, since both look up views in this
        // layout.
        setContentView(pdf.document.scanner.pro.R.layout.activity_main2);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        topMenuLayout = (ViewGroup) findViewById(pdf.document.scanner.pro.R.id.top_menu_layout);
        Object closeButtonValue = closeButton.getValue();
        Intrinsics.checkNotNullExpressionValue(closeButtonValue, "getValue(...)");
        ImageView imageView = (ImageView) closeButtonValue;
        imageView.setOnClickListener(this);
        if (startWithCamera) {
            showFragment(CaptureFragment.class, null, false);
        } else {
            showFragment(HistoryFragment2.class, null, false);
        }
        // Registered after the first page is shown, so that first showFragment does not reach the
        // listener.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentBackStackListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            intent.getAction();
        }
        Intent intent2 = getIntent();
        if (intent2 != null) {
            intent2.getBooleanExtra("ibr_fdkefkd", false);
        }
        // Built once and kept in a static; a later onCreate reuses it until onDestroy clears it.
        AdSlotConfig adSlotConfig = AdSlotConfig.instance;
        if (adSlotConfig == null) {
            adSlotConfig = new AdSlotConfig(200, "mainnext", "admainnext", "ad10");
            AdSlotConfig.instance = adSlotConfig;
        }
        BaseStrategyAd.loadAd(adSlotConfig);
        // Loads OpenCV from the app's own native libraries; the result reaches the callback at
        // once, so any error dialog opens during onCreate.
        boolean openCvLoaded = org.opencv.android.OpenCVLoader.initDebug();
        OpenCvLoaderCallback loaderCallback = openCvLoaderCallback;
        if (!openCvLoaded) {
            // The OpenCV Manager app that the library would bind to instead is not here, so a
            // failed load is reported as OpenCV's INIT_FAILED status (0xff).
            loaderCallback.onStatusChanged(0xff);
        } else {
            loaderCallback.onStatusChanged(0);
        }
        // The helper is reused if this activity already holds one; otherwise a new one is created
        // and stored.
        ScreenHost screenHost = appUpdateHelper;
        if (screenHost == null) {
            ScreenHost newScreenHost = new ScreenHost(this);
            appUpdateHelper = newScreenHost;
            screenHost = newScreenHost;
        }
        final ScreenHost host = screenHost;
        AppUpdateManager updateManager = screenHost.appUpdateManager;
        updateManager.registerListener(screenHost);
        updateManager.unregisterListener(screenHost);
        Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
        Intrinsics.checkNotNullExpressionValue(appUpdateInfoTask, "getAppUpdateInfo(...)");
        // Fetches update info asynchronously; only the completion listener stores the result on
        // the helper and starts the update flow.
        appUpdateInfoTask.addOnSuccessListener(info -> Objects.toString(info))
                .addOnFailureListener(e -> e.getMessage())
                .addOnCompleteListener(task -> {
                    // The flow starts only when the update info was fetched.
                    if (task.isSuccessful()) {
                        host.updateInfo = task.getResult();
                        host.startFlow(this);
                    }
                });
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start; null makes updateTopMenuVisibility look up the fragment now in the
        // container.
        updateTopMenuVisibility(null);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (appUpdateHelper != null && requestCode == 10020) {
            Objects.toString(intent);
        }
        // Each fragment the manager holds gets the result, so a fragment that started an activity
        // through this one still receives it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Order of handling: pop the back stack first, then let a fragment dismiss itself, and
        // only then count toward exit.
        if (popBackStackIfNeeded()) {
            return;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        for (Fragment fragment : fragments) {
            // Only the first fragment whose canDismiss is true is dismissed, so one press closes
            // at most one.
            if ((fragment instanceof ActionListener) && ((ActionListener) fragment).canDismiss()) {
                ((ActionListener) fragment).dismiss();
                return;
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long lastPress = lastBackPressTime;
        // Example: a press at 10000 ms stores 10000 and toasts; a press at 12500 (2500 ms later)
        // exits; a press at 13500 (3500 ms later) instead toasts again and restarts the window
        // from 13500.
        if (lastPress != -1 && currentTimeMillis - lastPress <= 3000) {
            finishAfterTransition();
            return;
        }
        lastBackPressTime = currentTimeMillis;
        String string = getString(pdf.document.scanner.pro.R.string.main_exit_toase);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Context appContext = AppContextHolder.appContext;
        Intrinsics.checkNotNull(appContext);
        ToastEvent toastEvent = new ToastEvent(2, appContext, string, false);
        EventBus.dispatch(new DelayedTask(0L, 1, toastEvent));
    }

    @Override
    public void onClick(final View view) {
        Integer valueOf = view != null ? view.getId() : null;
        // Only the top-menu close button reacts; a null view gives a null id and is ignored.
        if (valueOf != null && valueOf == pdf.document.scanner.pro.R.id.top_menu_close) {
            popBackStackIfNeeded();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both static ad instances are released and cleared, so the next onCreate builds a fresh
        // AdSlotConfig.
        TaggedItemBase adItem = AdSlotConfig.instance;
        if (adItem != null) {
            adItem.release();
        }
        AdSlotConfig.instance = null;
        TaggedItemBase adItem2 = AdUnit.instance;
        if (adItem2 != null) {
            adItem2.release();
        }
        AdUnit.instance = null;
        BitmapCache bitmapCache = BitmapCache.INSTANCE;
        // Marks the cache closed, stops its executor, drops every pending callback and message on
        // its worker handler, then lets the thread quit after what is already due.
        bitmapCache.closed.set(true);
        ThreadPoolExecutor executor = bitmapCache.executor;
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
        bitmapCache.workerHandler.removeCallbacksAndMessages(null);
        bitmapCache.thread.quitSafely();
        ScreenHost screenHost = appUpdateHelper;
        if (screenHost != null) {
            screenHost.close();
        }
        appUpdateHelper = null;
    }

    /**
     * Returns true when the back stack has an entry, even if the pop waits behind an ad, and false
     * when the stack is empty so the caller keeps handling back.
     */
    public final boolean popBackStackIfNeeded() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is queued rather than run at once, so the stack changes only after this
            // call returns.
            final Runnable popRunnable = () -> getSupportFragmentManager().popBackStack();
            // With exactly two fragments, the pop waits on AdUnit if one exists. Its event suffix
            // records the last fragment's tag, for example "_entrance_" plus the tag, or
            // "_entrance_unknown" when the fragment has no tag.
            if (getSupportFragmentManager().getFragments().size() == 2) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                Fragment last2 = CollectionsKt.last(fragments);
                String tag = last2.getTag();
                TaggedItemBase adItem = AdUnit.instance;
                if (adItem == null) {
                    popRunnable.run();
                } else {
                    StringBuilder append = new StringBuilder().append("_entrance_");
                    if (tag == null) {
                        tag = "unknown";
                    }
                    adItem.eventSuffix = append.append(tag).toString();
                    Context appContext = AppContextHolder.appContext;
                    Intrinsics.checkNotNull(appContext);
                    // The pop runs once the ad is done; the shown unit is released and cleared so
                    // it is not shown twice.
                    adItem.show(appContext, () -> {
                        popRunnable.run();
                        TaggedItemBase shown = AdUnit.instance;
                        if (shown != null) {
                            shown.release();
                        }
                        AdUnit.instance = null;
                    }, false);
                }
            } else {
                popRunnable.run();
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the container's current fragment when given null; whenever the top menu layout is
     * found, it ends up GONE.
     */
    public final void updateTopMenuVisibility(final Fragment inlinedViewParam) {
        Fragment findFragmentById = inlinedViewParam;
        if (inlinedViewParam == null) {
            findFragmentById = getSupportFragmentManager().findFragmentById(pdf.document.scanner.pro.R.id.fragment_container);
        }
        if (findFragmentById instanceof HistoryActionListener) {
            HistoryActionListener actionListener = (HistoryActionListener) findFragmentById;
        }
        if (topMenuLayout == null) {
            topMenuLayout = (ViewGroup) findViewById(pdf.document.scanner.pro.R.id.top_menu_layout);
        }
        View view = topMenuLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null fragment and passes it on, so the top menu follows the page now shown.
     */
    public final void onFragmentChanged(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        updateTopMenuVisibility(fragment);
    }

    @Override
    public final void navigate(final Fragment fragment, String s, final boolean b) {
        // Opens the page in this activity's fragment container; the shared helper defaults a
        // missing tag to the fragment's class name, the same tag showFragment looks up.
        Navigation.addFragment(this, fragment, s, b);
    }

    /**
     * Delegates to Navigation.showFragment. Any Throwable, checked ones included, is rethrown
     * unchanged through sneakyThrow, so callers declare no throws clause.
     */
    public final Fragment showFragment(final Class<? extends Fragment> clazz, final Bundle arguments, final boolean b) {
        try {
            return Navigation.showFragment(this, clazz, arguments, b);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from newInstance() without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
