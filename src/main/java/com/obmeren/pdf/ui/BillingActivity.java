/*
 * Hosts a fragment whose class arrives as an intent extra, showing it through
 * Navigation.showFragment with the intent's extras as its arguments. Launcher.start builds that
 * intent, starts the activity and logs a billing_show event. If no fragment class can be read,
 * debuggable builds throw and other builds finish at once.
 */
package com.obmeren.pdf.ui;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import com.obmeren.pdf.function.billing.Billing;

import java.io.Serializable;

import pdf.document.scanner.pro.R;

import unnamed.AppContextHolder;
import unnamed.IntentUtils;

public final class BillingActivity extends NoBarBaseActivity {


    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing2);
        // Sets a black status bar; any failure while doing so is ignored and the screen still
        // opens.
        try {
            int color = ContextCompat.getColor(this, R.color.black);
            ImmersionBar.with(this).statusBarColorInt(color).init();
        } catch (Exception e) {
            // handle exception silently
        }

        Class fragmentClass = null;

        // On Android 13 and later the extra is read through IntentUtils, with Class as the
        // requested type. Older versions read the "ikfpcn_dfef" key directly and keep the value
        // only if it is a Class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = this.getIntent();
            if (intent != null) {
                fragmentClass = (Class) IntentUtils.getSerializableExtra(intent, Fragment.class.getClass());
            }
        } else {
            Intent intent = this.getIntent();
            Serializable extra = null;
            if (intent != null) {
                extra = intent.getSerializableExtra("ikfpcn_dfef");
            }

            if (extra instanceof Class) {
                fragmentClass = (Class) extra;
            } else {
                fragmentClass = null;
            }
        }
        // Without a fragment class there is nothing to show. A debuggable build fails loudly, and
        // any other build just closes.
        if (fragmentClass == null) {
            if (AppContextHolder.isDebuggable()) {
                throw new RuntimeException("not specified fragment");
            }

            this.finish();
            return;
        }


        Bundle fragmentBundle = new Bundle();
        // All intent extras, including the fragment-class entry, become the fragment's arguments.
        fragmentBundle.putAll(getIntent().getExtras());
        Navigation.showFragment(this, fragmentClass, fragmentBundle, false);
    }

    /**
     * An empty override, so this screen does none of the system-bar hiding work.
     */
    @Override
    public final void hideSystemBars() {
    }






    public static final class Launcher {


        /**
         * The bundle is not null-checked but is read after the activity starts, so a null bundle
         * fails at the getString call.
         */
        public static void start(Context context, Bundle bundle, Class cls) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(cls, "fragmentClass");
            Intent intent = new Intent(context, BillingActivity.class);
            intent.addFlags(262144);
            intent.putExtras(bundle);
            // Stored under the same key that onCreate reads on Android versions before 13.
            intent.putExtra("ikfpcn_dfef", cls);
            context.startActivity(intent);
            Billing billing = Billing.INSTANCE;

            // Missing entries are logged as defaults. With no source the entry is "unknown", and a
            // missing style or button number is logged as "-1". The event is logged only after
            // startActivity returns.
            String source = bundle.getString("Ie_fgdfgdsjkf");
            billing.logEvent("billing_show",
                    "enter",
                    source == null ? "unknown" : source,
                    "style",
                    String.valueOf(bundle.getInt("ibs_fdkfdkf",
                            -1)),
                    "button_number",
                    String.valueOf(bundle.getInt("isbn_anjweq", -1)));
        }


    }


}
