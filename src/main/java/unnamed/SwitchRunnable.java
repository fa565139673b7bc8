/*
 * One Runnable shared by many call sites. The constructor stores a target and a case number, and
 * run casts the target to the type that case expects and performs one deferred action on it. Cases
 * range from tab animation and camera start-up to a Room live-data refresh and releasing a
 * resource. Any Throwable, checked ones included, is rethrown unchanged through sneakyThrow. A
 * case number that does not match the target type fails with ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.RoomDatabase;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.search.SearchView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.widget.StableTabView;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class SwitchRunnable implements Runnable {
    public final int switchCase;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.switchCase = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.switchCase) {
                case 0:
                    final StableTabView view = (StableTabView) this.target;
                    Intrinsics.checkNotNullParameter(view, "$this_apply");
                    // Reads the static CaptureFragment.currentPage when the runnable runs, not
                    // when it was posted, so the tab follows the page current at that moment.
                    view.animateToTab(CaptureFragment.currentPage, new LtPointProvider(view, 13));
                    return;
                case 1:
                    ((CarouselLayoutManager) this.target).ยะ();
                    return;
                case 2:
                    ComputableLiveData.ต((ComputableLiveData) this.target);
                    return;
                case 3:
                    ArrayList<View> arrayList = (ArrayList) this.target;
                    Intrinsics.checkNotNullParameter(arrayList, "$transitioningViews");
                    TransitionHelper.apply(4, arrayList);
                    return;
                case 4:
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                    if (firebaseMessaging.ฬ.ม()) {
                        firebaseMessaging.ฬ();
                    }
                    return;
                case 5:
                    CaptureConfig captureConfig = (CaptureConfig) this.target;
                    Intrinsics.checkNotNullParameter(captureConfig, "this$0");
                    View view2 = captureConfig.viewFinder;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewFinder");
                        throw null;
                    }
                    PendingFuture providerFuture = AppCameraProvider.getInstance(view2.getContext());
                    // Any exception from get() reaches the outer catch and is rethrown as it is.
                    AppCameraProvider cameraProvider = (AppCameraProvider) providerFuture.get();
                    captureConfig.cameraProvider = cameraProvider;
                    // Binding is scheduled only when the provider, preview and camera selector are
                    // all present; imageCapture and analysis may be null and are passed on as they
                    // are.
                    if (cameraProvider != null) {
                        androidx.camera.core.ue15ue1d preview = captureConfig.preview;
                        if (preview != null) {
                            LensSelector cameraSelector = captureConfig.cameraSelector;
                            if (cameraSelector != null) {
                                ImageCapture imageCapture = captureConfig.imageCapture;
                                androidx.camera.core.ue2a analysis = captureConfig.analysis;
                                CameraStarter cameraStarter = new CameraStarter(captureConfig, preview, imageCapture, analysis, cameraProvider, cameraSelector);
                                Executor executor = captureConfig.executor;
                                if (executor == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                                    throw null;
                                }
                                // CameraStarter runs on the stored executor; an unset executor
                                // throws before the listener is added.
                                providerFuture.addListener(cameraStarter, executor);
                            }
                        }
                    }
                    return;
                case 6:
                    androidx.camera.core.ue23 component = (androidx.camera.core.ue23) this.target;
                    // ยฯ is taken and cleared under the component's lock, so a second run finds
                    // null and never passes the same pending value to ด twice.
                    synchronized (component) {
                        androidx.camera.core.ue23ue11 pending = component.ยฯ;
                        if (pending != null) {
                            component.ยฯ = null;
                            component.ด(pending);
                        }
                    }
                    return;
                case 7:
                    ((DelayedUpdater) this.target).update(true);
                    return;
                case 8:
                    // Each run creates a new ProfileWriteExecutor and passes it with the shared
                    // diagnostics object from ue29.ต; the target must be a Context.
                    ProfileWriteExecutor profileExecutor = new ProfileWriteExecutor();
                    androidx.profileinstaller.ue29.ue29_2 diagnostics = androidx.profileinstaller.ue29.ต;
                    androidx.profileinstaller.ue29.ม((Context) this.target, profileExecutor, diagnostics, false);
                    return;
                case 9:
                    androidx.room.ue2a liveData = (androidx.room.ue2a) this.target;
                    Intrinsics.checkNotNullParameter(liveData, "this$0");
                    boolean hasActiveObservers = liveData.hasActiveObservers();
                    // Only a run that flips ฬ from false to true while observers are active
                    // submits ส; concurrent runs see true and do nothing.
                    if (liveData.ฬ.compareAndSet(false, true) && hasActiveObservers) {
                        boolean inTransaction = liveData.ษ;
                        RoomDatabase database = liveData.ต;
                        Executor roomExecutor;
                        // The flag ษ selects the database's transaction executor, otherwise its
                        // query executor; an unset executor throws before anything runs.
                        if (inTransaction) {
                            roomExecutor = database.ษ;
                            if (roomExecutor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                                throw null;
                            }
                        } else {
                            roomExecutor = database.ม;
                            if (roomExecutor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                                throw null;
                            }
                        }
                        roomExecutor.execute(liveData.ส);
                        return;
                    }
                    return;
                case 10:
                    ((SearchView) this.target).ส();
                    return;
                default:
                    ((ReleasableResource) this.target).release(false);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw lets run end on this path without further
            // flow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from the future's get()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
