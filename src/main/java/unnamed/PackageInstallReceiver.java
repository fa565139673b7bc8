/*
 * Listens for package broadcasts, and for packages in SpreadSoft.brotherPackages asks SpreadSoft
 * to report the install state when a package is newly added or fully removed.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

import com.android.absbase.receiver.SystemInstallBroadcastReceiver;
import com.obmeren.pdf.function.SpreadSoft;

public final class PackageInstallReceiver implements SystemInstallBroadcastReceiver.PackageStateListener {
    @Override // com.android.absbase.receiver.SystemInstallBroadcastReceiver.PackageStateListener
    public final void onPackageChanged(Context context, String action, String packageName, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Broadcasts for packages outside SpreadSoft.brotherPackages are ignored.
        if (!ArraysKt.contains(SpreadSoft.brotherPackages, packageName)) {
            return;
        }
        // REPLACING is true during an update, so an update's remove and add broadcasts are
        // skipped; only a fresh install or a real uninstall, with action PACKAGE_ADDED or
        // PACKAGE_REMOVED, triggers a report.
        if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false) && ArraysKt.contains(new String[]{"android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REMOVED"}, action)) {
            SpreadSoft.INSTANCE.reportInstallState();
        }
    }
}
