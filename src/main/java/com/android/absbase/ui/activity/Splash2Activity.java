package com.android.absbase.ui.activity;

import android.app.Activity;

/**
 * The ad library's second splash screen. Nothing in the program starts it; the ad launcher only
 * tells it apart from ordinary activities (it starts the ad screen at once from it).
 */
public class Splash2Activity extends Activity {
}
