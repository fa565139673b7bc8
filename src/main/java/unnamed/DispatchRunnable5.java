/*
 * A single Runnable that branches on classId to one of several unrelated actions against the
 * stored target, casting target to the type that branch expects. The constructor's caller fixes
 * the pairing of id and target, and a mismatch throws ClassCastException when the runnable is run.
 * Branch 1 syncs app locales on API 33 and above and marks AppLocaleManager initialized. Other
 * branches start tab or search-view animations, invalidate a Lottie drawable, report an
 * image-capture failure, or release a resource.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.airbnb.lottie.LottieDrawable;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.widget.StableTabView;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class DispatchRunnable5 implements Runnable {
    /**
     * Values 0 to 10 have their own cases; every other value, negative ones included, takes the
     * default branch and releases the target.
     */
    public final int classId;
    public final Object target;

    /**
     * The constructor takes the target first and the id second, the reverse of the field order.
     */
    public DispatchRunnable5(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                AdapterFactory adapterFactory = (AdapterFactory) this.target;
                Intrinsics.checkNotNullParameter(adapterFactory, "this$0");
                return;
            case 1:
                int sdkInt = Build.VERSION.SDK_INT;
                // The locale sync runs only on API 33 or later; on older releases this branch just
                // sets the initialized flag.
                if (sdkInt >= 33) {
                    Context appContext = (Context) this.target;
                    ComponentName componentName = new ComponentName(appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The component's enabled state acts as a one-time marker. 1 is
                    // COMPONENT_ENABLED_STATE_ENABLED, and the block sets it at its end, so later
                    // runs skip the locale work.
                    if (appContext.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat localeListCompat;
                        if (sdkInt >= 33) {
                            // Take the locale service of the first live delegate that has a context
                            Object localeService = null;
                            // Delegates whose weak references were cleared, and delegates without
                            // a context, are skipped rather than removed from the list.
                            Iterator<WeakReference<AppLocaleManager>> iterator = AppLocaleManager.activeDelegates.iterator();
                            while (iterator.hasNext()) {
                                AppLocaleManager delegate = iterator.next().get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getDelegateContext();
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeService = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (localeService != null) {
                                // The service's locale list is wrapped into a LocaleListCompat;
                                // when no delegate qualifies, EMPTY is used instead.
                                LocaleList localeList = AppLocaleManager.MarkupTool.getLocaleList(localeService);
                                localeListCompat = new LocaleListCompat(new PlatformLocaleList(localeList));
                            } else {
                                localeListCompat = LocaleListCompat.EMPTY;
                            }
                        } else {
                            localeListCompat = AppLocaleManager.storedLocales;
                            if (localeListCompat == null) {
                                localeListCompat = LocaleListCompat.EMPTY;
                            }
                        }
                        // The tag from CrashReporter.getLocaleTag is copied into the platform
                        // locale service only when the app has no locales set, so an existing
                        // choice is not overwritten.
                        if (localeListCompat.impl.isEmpty()) {
                            String localeTag = CrashReporter.getLocaleTag(appContext);
                            Object systemService = appContext.getSystemService("locale");
                            if (systemService != null) {
                                AppLocaleManager.MarkupTool.setLocaleList(systemService, AppLocaleManager.MultiCallback.toLocaleList(localeTag));
                            }
                        }
                        // Sets the component to enabled (state 1) with flag 1, DONT_KILL_APP, so
                        // the app keeps running. This happens even when no locales were copied.
                        appContext.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // The flag is set on every path through this branch, including devices below API
                // 33 and runs where the component was already enabled.
                AppLocaleManager.isInitialized = true;
                return;
            case 2:
                StableTabView stableTabView = (StableTabView) this.target;
                Intrinsics.checkNotNullParameter(stableTabView, "$this_apply");
                stableTabView.animateToTab(CaptureFragment.currentTab, new Task(stableTabView, 13));
                return;
            case 3:
                ((ClearTextEndIconDelegate2) this.target).animateIcon(true);
                return;
            case 4:
                ComputableLiveData.ม((ComputableLiveData) this.target);
                return;
            case 5:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                for (FragmentManager.ue2b item : fragmentManager.ฮณ) {
                    item.getClass();
                }
                return;
            case 6:
                ((androidx.camera.core.ue30ue2d) this.target).ะ();
                return;
            case 7:
                ((ImageCapture.ue23) this.target).ต(new ImageCaptureException(1, "Cannot save capture result to specified location", null));
                return;
            case 8:
                LottieDrawable lottieDrawable = (LottieDrawable) this.target;
                // The invalidation reaches a host only when a callback is attached; with none,
                // nothing happens.
                Drawable.Callback callback = lottieDrawable.getCallback();
                if (callback != null) {
                    callback.invalidateDrawable(lottieDrawable);
                    return;
                }
                return;
            case 9:
                ProcessLifecycleOwner.ต((ProcessLifecycleOwner) this.target);
                return;
            case 10:
                final com.google.android.material.search.ue30 transitionHelper = (com.google.android.material.search.ue30) this.target;
                View view = transitionHelper.ษ;
                // The view starts one full height below its resting place so the animator set can
                // slide it in. The listener is added before start so it observes the whole run.
                view.setTranslationY(view.getHeight());
                AnimatorSet animatorSet = transitionHelper.ล(true);
                animatorSet.addListener(new com.google.android.material.search.ue29(transitionHelper));
                animatorSet.start();
                return;
            default:
                ((ReleasableResource) this.target).release();
                return;
        }
    }
}
