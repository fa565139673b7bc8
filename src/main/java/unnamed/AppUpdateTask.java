/*
 * Runnable that does one of two jobs, chosen by kind, which each constructor sets. Kind 0 attaches
 * an update observer to a ScreenHost once. It then reads the cached UpdateInfo and either hands a
 * finished download to handleDownloaded or starts the update flow and records a start_flow event.
 * Kind 1 records that proxy notifications were initialized and adjusts the NotificationManager,
 * but only for a caller with the app's own uid. It then completes the TaskCompletionSource on
 * every exit, and any Throwable leaves run unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.TaskCompletionSource;

public final /* synthetic */ class AppUpdateTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the update check, any other value for the notification
     * setup.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object observer;
    public final /* synthetic */ boolean param;
    public final /* synthetic */ Object task;

    public /* synthetic */ AppUpdateTask(ScreenHost screenHost, ComponentActivity componentActivity) {
        this.kind = 0;
        this.observer = screenHost;
        this.task = componentActivity;
        this.param = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    ScreenHost screenHost = (ScreenHost) this.observer;
                    Intrinsics.checkNotNullParameter(screenHost, "this$0");
                    ComponentActivity componentActivity = (ComponentActivity) this.task;
                    Intrinsics.checkNotNullParameter(componentActivity, "$activity");
                    boolean immediateAllowed = this.param;
                    // Register the observer only once, so repeated runs don't stack LiveData
                    // observers on the same activity.
                    if (screenHost.observer == null) {
                        LiveData liveData = screenHost.liveData;
                        AppUpdateObserver appUpdateObserver = new AppUpdateObserver(screenHost, componentActivity);
                        screenHost.observer = appUpdateObserver;
                        liveData.observe(componentActivity, appUpdateObserver);
                    }
                    UpdateInfo updateInfo = screenHost.updateInfo;
                    // Status 2 does nothing and status 11 goes to handleDownloaded; only other
                    // statuses reach the availability check.
                    if (!(updateInfo != null && updateInfo.installStatus == 2)) {
                        if (updateInfo != null && updateInfo.installStatus == 11) {
                            ScreenHost.handleDownloaded(screenHost, componentActivity);
                        } else {
                            // Reaching here requires update info to have been stored in screenHost
                            // first.
                            if (updateInfo == null) {
                                throw new IllegalStateException("app update info is null".toString());
                            }
                            int i = updateInfo.updateAvailability;
                            // Availability 3 gives type 0. Availability 2 gives 1 only when param
                            // is true and UpdateInfo returns an intent for type 1, else 0. Any
                            // other value gives null, and no flow starts. The two-argument
                            // constructor sets param to false, so availability 2 yields 0 on that
                            // path.
                            Integer valueOf = i != 2 ? i != 3 ? null : 0
                                    : Integer.valueOf(!immediateAllowed || updateInfo.intentFor(UpdateOptions.forType(1)) == null ? 0 : 1);
                            if (valueOf != null) {
                                int intValue = valueOf.intValue();
                                screenHost.updateManager.startUpdateFlow(updateInfo, intValue, componentActivity);
                                ScreenHost.trackEvent$default(screenHost, "start_flow", null, 6);
                            }
                        }
                    }
                    return;
                default:
                    Context context = (Context) this.observer;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.task;
                    boolean enableProxy = this.param;
                    try {
                        // Only the app's own uid gets any preference or notification change.
                        if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                            SharedPreferences.Editor edit = MessagingPrefs.getPrefs(context).edit();
                            edit.putBoolean("proxy_notification_initialized", true);
                            edit.apply();
                            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                            // true calls setupProxy; false calls ProxyHelper.setup only when the
                            // current notification delegate equals that fixed package name.
                            if (enableProxy) {
                                NotificationHelper.setupProxy(notificationManager);
                            } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                                ProxyHelper.setup(notificationManager);
                            }
                        } else {
                            context.getPackageName();
                        }
                        return;
                    } finally {
                        // Runs on every exit, exceptions included, so the task always completes
                        // with null.
                        taskCompletionSource.trySetResult(null);
                    }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    public AppUpdateTask(Context context, boolean z, TaskCompletionSource taskCompletionSource) {
        this.kind = 1;
        this.observer = context;
        this.param = z;
        this.task = taskCompletionSource;
    }
}
