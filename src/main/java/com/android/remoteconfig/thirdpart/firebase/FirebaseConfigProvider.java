/*
 * Adapts the default Firebase Remote Config instance to the BaseViewModel contract. attachListener
 * stores the listener and realtime flag and applies the fetch settings. prepare then starts
 * fetchAndActivate and hands the completion to FetchAndActivateListener together with the start
 * time. getProviders and getActiveProvider wrap Remote Config values in ConfigValue, which reads
 * them as strings and falls back to the caller's default on error. applyOptions converts a map of
 * defaults to strings before registering them with Remote Config.
 */
package com.android.remoteconfig.thirdpart.firebase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.BaseViewModel;
import unnamed.FetchAndActivateListener;

/**
 * Remote config backed by the default Firebase Remote Config instance.
 */
public final class FirebaseConfigProvider extends BaseViewModel {
    /**
     * Taken from FirebaseRemoteConfig.getInstance(), so it is the same object any other code using
     * the default instance sees.
     */
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseConfigProvider() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
        this.remoteConfig = config;
    }

    @Override
    public void attachListener(BaseViewModel.Listener listener, boolean realtime) {
        this.listener = listener;
        this.enabled = realtime;
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // Without realtime the builder keeps the library's default minimum fetch interval.
        if (realtime) {
            // Realtime listening allows a fetch every 5 minutes, which is 300 seconds.
            builder.setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(5));
        }
        // The settings are applied asynchronously, and each call replaces the previous settings.
        this.remoteConfig.setConfigSettingsAsync(builder.build());
    }

    @Override
    public void prepare() {
        forwardText("start fetch and activate");
        // Wall-clock milliseconds, so the listener can compute elapsed time when the fetch
        // completes.
        long timestamp = System.currentTimeMillis();
        // FetchAndActivateListener is called on success or failure and gets the start time for
        // timing.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(new FetchAndActivateListener(this, timestamp));
    }

    @Override
    public Map<String, BaseViewModel.Provider> getProviders() {
        // getAll covers every key known to Remote Config, including keys that only have defaults.
        Map<String, FirebaseRemoteConfigValue> values = this.remoteConfig.getAll();
        // Presized to the key count, since each key yields exactly one pair.
        ArrayList<Pair<String, BaseViewModel.Provider>> pairs = new ArrayList<>(values.size());
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : values.entrySet()) {
            FirebaseRemoteConfigValue value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "it.value");
            pairs.add(new Pair<>(entry.getKey(), new ConfigValue(value)));
        }
        // Returns one ConfigValue wrapper per key; an empty map means there are no keys.
        return MapsKt.toMap(pairs);
    }

    /**
     * Wraps a single Remote Config value so callers read it through the Provider interface.
     */
    public static final class ConfigValue implements BaseViewModel.Provider {
        public final FirebaseRemoteConfigValue config;

        public ConfigValue(FirebaseRemoteConfigValue config) {
            super();
            this.config = config;
        }

        @Override
        public final String fetch(String defaultValue, Function1<? super Exception, ? extends Object> errorAction) {
            try {
                return this.config.asString();
            } catch (Exception ex) {
                if (errorAction != null) {
                    errorAction.invoke(ex);
                }
                return defaultValue;
            }
        }
    }

    @Override
    public BaseViewModel.Provider getActiveProvider() {
        // The switch value is always wrapped, even when the key is missing.
        return new ConfigValue(this.remoteConfig.getValue("config_switch"));
    }

    @Override
    public void applyOptions(Map<String, ? extends Object> defaults) {
        HashMap<String, Object> extracted = new HashMap<>();
        for (Map.Entry<String, ? extends Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                extracted.put(entry.getKey(), new String((byte[]) value));
            } else {
                extracted.put(entry.getKey(), value.toString());
            }
        }
        // Registered asynchronously, so values read immediately afterwards may not reflect these
        // defaults yet.
        this.remoteConfig.setDefaultsAsync(extracted);
    }
}
