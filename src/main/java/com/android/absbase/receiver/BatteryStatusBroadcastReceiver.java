package com.android.absbase.receiver;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import unnamed.AppContextHolder;

/**
 * 电池相关广播
 */
public final class BatteryStatusBroadcastReceiver extends BroadcastReceiver {

    // 电池电量状态广播
    public static final MutableLiveData<Pair<String, Intent>> batteryStatusLiveData;

    static {
        // Runs once, when the class is first touched. It needs AppContextHolder.appContext already
        // set, or class initialization fails.
        BatteryStatusBroadcastReceiver receiver = new BatteryStatusBroadcastReceiver();
        batteryStatusLiveData = new MutableLiveData<>();
        final Context appContext = AppContextHolder.appContext;
        Intrinsics.checkNotNull(appContext);
        IntentFilter filter = new IntentFilter();
        // 声明电池电量更新监听
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        // 电源连接状态
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // USB 线连接状态
        filter.addAction("android.hardware.usb.action.USB_STATE");
        // Registered on the application context and never unregistered, so it lives as long as the
        // process.
        appContext.registerReceiver(receiver, filter);

        // The USB action is already in the first filter. Registering the same receiver again adds
        // a second registration, so a USB broadcast can arrive twice.
        IntentFilter usbFilterOnly = new IntentFilter();
        usbFilterOnly.addAction("android.hardware.usb.action.USB_STATE");
        appContext.registerReceiver(receiver, usbFilterOnly);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is dropped without posting anything to the LiveData.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            // Every case only breaks, so the switch has no effect. All actions fall through to the
            // same post below.
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED: {
                    break;
                }
                case Intent.ACTION_BATTERY_LOW: {
                    break;
                }
                case Intent.ACTION_BATTERY_OKAY: {
                    break;
                }
                case Intent.ACTION_POWER_CONNECTED: {
                    break;
                }
                case Intent.ACTION_POWER_DISCONNECTED: {
                    break;
                }
                case "android.hardware.usb.action.USB_STATE": {
                    break;
                }
            }
        }
        // postValue is asynchronous; fast bursts can merge, so observers may see only the latest
        // pair. A null action is posted as an empty string.
        batteryStatusLiveData.postValue(new Pair<>(action == null ? "" : action, intent));
    }
}
