/*
 * Hosts HistorySignFragment, passing on the boolean extra it was started with. The crop screen
 * starts it for a result with the extra set to true, and Launcher.start starts it with false.
 * onCreate forwards that value to the fragment's arguments under the fragment's own key.
 */
package com.obmeren.pdf.function.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.obmeren.pdf.ui.Navigation;

import com.obmeren.pdf.ui.NoBarBaseActivity;

import pdf.document.scanner.pro.R;

import unnamed.SimpleDataBinding;

public final class HistorySignActivity extends NoBarBaseActivity {

    public static final class Launcher {
        public static final void start(Activity activity) {
            final int requestCode = HistorySignActivity.DEFAULT_REQUEST;
            // Starts without a request code, so no result reaches the caller.
            final Intent intent = new Intent(activity, HistorySignActivity.class).putExtra("divnwi_xniebe", false);
            activity.startActivity(intent);
        }
    }

    public static final int DEFAULT_REQUEST = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout and binds the views it placed in the content frame.
        final SimpleDataBinding activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_history_sign);
        final Intent intent = this.getIntent();
        final Boolean b;
        if (intent != null) {
            b = intent.getBooleanExtra("divnwi_xniebe", false);
        } else {
            b = null;
        }
        // A missing intent or extra both yield false.
        final boolean flag = b != null ? b.booleanValue() : false;
        final Bundle arguments = new Bundle();
        arguments.putBoolean("ognweinb_xnviwb", flag);
        final HistorySignFragment fragment = new HistorySignFragment();
        fragment.setArguments(arguments);
        Navigation.addFragment(this, fragment, null, false);
    }
}
