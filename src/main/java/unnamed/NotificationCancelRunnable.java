/*
 * Wraps cancelling one notification id as a Runnable: run() calls cancel(notificationId) on the
 * service's ฤ field, both fixed at construction.
 */
package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationCancelRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public NotificationCancelRunnable(SystemForegroundService systemForegroundService, int i) {
        this.service = systemForegroundService;
        this.notificationId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.ฤ.cancel(this.notificationId);
    }
}
