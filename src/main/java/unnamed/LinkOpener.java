/*
 * Static helpers that start external activities. They can open a URL, open the Play Store page for
 * a package with a web fallback, open a browser picked from the resolved browsable handlers, or
 * check whether a package is installed. The store helpers use AppContextHolder.appContext, not a
 * passed context. openUrl and the store helpers swallow most launch failures, while openBrowser
 * lets them propagate to the caller.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.EmptySet;

public final class LinkOpener {
    public static final int NO_FLAGS = 0;

    static {
        EmptySet set = EmptySet.INSTANCE;
        Pattern.compile("^[0-9]+$");
    }

    public static void openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // NEW_DOCUMENT opens the target as its own entry among recent tasks. Any failure to start,
        // including no matching activity, is dropped without notice.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Tries the Play Store app first by pinning the intent to its package. Only an
     * ActivityNotFoundException switches to the web store page for the same package id.
     */
    public static final void openPlayStore(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intent intent = new Intent();
        try {
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=".concat(packageName)));
            intent.setPackage("com.android.vending");
            // NEW_TASK is required because the launch uses an application context, which has no
            // activity task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context2 = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context2);
            context2.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.VIEW");
            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Context context = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context);
                context.startActivity(intent2);
            } catch (ActivityNotFoundException | SecurityException e2) {
            }
        } catch (SecurityException e3) {
        }
        // A security error from the store app is ignored. A null app context fails the null
        // check, and that exception is not caught here.
    }

    /**
     * Same store-first launch, but any exception falls back to opening webUrl. That includes a
     * failed null check on the app context and a security error. A failure of the fallback launch
     * is dropped.
     */
    public static void openPlayStoreOrWeb(String packageName, String webUrl) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(webUrl, "orWeb");
        Intent intent = new Intent();
        try {
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=".concat(packageName)));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.VIEW");
            intent2.setData(Uri.parse(webUrl));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Context context2 = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context2);
                context2.startActivity(intent2);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Returns false for a null argument and for any lookup failure, such as the package not being
     * found. Only whether getPackageInfo returns matters, not the info it yields.
     */
    public static final boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openBrowser(Context context, String uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        intent.addCategory("android.intent.category.BROWSABLE");
        // MATCH_ALL also lists handlers that are not default ones for the browsable view intent.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        Intrinsics.checkNotNullExpressionValue(list, "context.packageManager.q\u2026FAULT_ONLY\n            })");
        Iterable<ResolveInfo> resolveInfos = list;
        ArrayList<ResolveInfo> candidates = new ArrayList<>();
        for (ResolveInfo info : resolveInfos) {
            candidates.add(info);
        }
        // Only the first resolved handler is used, and the intent is pinned to its component. With
        // no handler the intent stays implicit and startActivity is not guarded, so a launch
        // failure reaches the caller.
        ResolveInfo first = (ResolveInfo) CollectionsKt.getOrNull(candidates, 0);
        ActivityInfo activityInfo = first != null ? first.activityInfo : null;
        if (activityInfo != null) {
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }
        context.startActivity(intent);
    }
}
