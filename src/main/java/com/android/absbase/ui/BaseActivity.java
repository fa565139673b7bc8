package com.android.absbase.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities; hosts the support fragment manager the pages are opened in.
 */
public class BaseActivity extends AppCompatActivity {
}
