/*
 * Abstract base for hosting fragments in a FragmentActivity. The constructor stores that activity
 * as both the Activity and the Context, and creates a Handler and a fresh AppFragmentManager.
 * Subclasses supply state dumping, layout inflation, options-menu invalidation and permission
 * checks, and intents are launched through the stored context.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.PrintWriter;

public abstract class ActivityHost<H> extends ViewProvider {
    public final Activity activity;
    public final Context context;
    public final AppFragmentManager fragmentManager;
    public final Handler handler;

    public abstract void dumpState(PrintWriter writer, String[] args);
    public abstract FragmentActivity getFragmentActivity();
    public abstract LayoutInflater getLayoutInflater();
    public abstract void invalidateOptionsMenu();
    public abstract boolean hasPermission(String permission);

    public ActivityHost(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // new Handler() binds to the Looper of the constructing thread, so the host must be
        // created on a thread that has one or this constructor throws.
        Handler handler = new Handler();
        this.activity = fragmentActivity;
        this.context = fragmentActivity;
        this.handler = handler;
        this.fragmentManager = new AppFragmentManager();
    }

    public final void startFragmentActivity(Fragment fragment, Intent intent, int i, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Only -1, meaning no request code, is accepted and any other value throws before
        // launching, since ContextCompat.startActivity has no result path; the fragment is only
        // null-checked.
        if (i != -1) {
            throw new IllegalStateException(("Starting activity with a requestCode requires a FragmentActivity host").toString());
        }
        ContextCompat.startActivity(this.context, intent, bundle);
    }
}
