/*
 * Shows the about screen. It wires the close, ad-info, privacy and version views to one click
 * handler and shows the app's version name prefixed with "V". Clicks open web pages through
 * LinkOpener or close the screen.
 */
package com.obmeren.pdf.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import pdf.document.scanner.pro.R;

import unnamed.AppContextHolder;
import unnamed.LinkOpener;

public final class AboutActivity extends NoBarBaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate and stays null if the layout has no about_version view; each use checks for
     * that.
     */
    public TextView versionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        View topMenuClose = findViewById(R.id.top_menu_close);
        if (topMenuClose != null) {
            topMenuClose.setOnClickListener(this);
        }

        View aboutAd = findViewById(R.id.about_ad);
        if (aboutAd != null) {
            aboutAd.setOnClickListener(this);
        }

        View aboutPrivacy = findViewById(R.id.about_privacy);
        if (aboutPrivacy != null) {
            aboutPrivacy.setOnClickListener(this);
        }

        versionView = (TextView) findViewById(R.id.about_version);
        if (versionView != null) {
            versionView.setOnClickListener(this);
        }

        // The version falls back to "0.0" when the package name is null or the package lookup
        // fails.
        String packageName = this.getPackageName();
        String versionName = "0.0";
        int flag = LinkOpener.NO_FLAGS;
        if (packageName != null) {
            PackageManager pm = this.getPackageManager();
            try {
                PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
                versionName = pkgInfo.versionName;
                // Only NameNotFoundException is caught, so a null versionName makes this check
                // throw.
                Intrinsics.checkNotNullExpressionValue(versionName, "pkgInfo.versionName");
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "0.0";
            }
        }

        // Example: versionName "2.3.1" becomes "V2.3.1", and the fallback becomes "V0.0".
        String versionStr = String.format("V%s", Arrays.copyOf(new Object[]{versionName}, 1));

        TextView temp = versionView;
        if (temp != null) {
            temp.setText(versionStr);
        }
    }

    /**
     * The version view is registered too but has no branch here, so clicking it does nothing.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        if (id == R.id.about_ad) {
            int flag = LinkOpener.NO_FLAGS;
            // Opens the ad network's public information page.
            LinkOpener.openUrl(this, "https://m.facebook.com/ads/audience_network/");
            AppContextHolder.isDebuggable();
        } else if (id == R.id.about_privacy) {
            int flag = LinkOpener.NO_FLAGS;
            LinkOpener.openUrl(this, "https://policy.example/privacy");
        } else if (id == R.id.top_menu_close) {
            // Closes this screen and returns to the previous one.
            super.finish();
        }
    }

}
