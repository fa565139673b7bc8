package com.android.remoteconfig.thirdpart.firebase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ComponentRuntime;
import unnamed.ConfigGetParameterHandler;
import unnamed.ConfigListener;
import unnamed.ConfigProvider;
import unnamed.FetchCompleteListener;
import unnamed.FetchContinuation;
import unnamed.FirebaseRemoteConfig;
import unnamed.FirebaseRemoteConfigValue;
import unnamed.FirebaseRemoteConfigValueImpl;
import unnamed.MultiCallback;
import unnamed.RemoteConfigComponent;
import unnamed.RemoteConfigContinuation;
import unnamed.RemoteConfigSettings;
import unnamed.SettingsCallable;
import unnamed.SuccessHandler;

/**
 * ConfigProvider backed by the default Firebase Remote Config instance.
 */
public final class FirebaseConfigProvider extends ConfigProvider {
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseConfigProvider() {
        FirebaseRemoteConfig config = ComponentRuntime.getInstance().get(RemoteConfigComponent.class).getDefault();
        Intrinsics.checkExpressionValueIsNotNull(config, "getInstance()");
        this.remoteConfig = config;
    }

    @Override
    public void startListening(ConfigListener listener, boolean realtime) {
        this.listener = listener;
        this.realtime = realtime;
        RemoteConfigSettings.Builder builder = new RemoteConfigSettings.Builder();
        // Non-realtime listening keeps the library's default minimum fetch interval.
        builder.minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        if (realtime) {
            // Realtime listening allows a fetch every 5 minutes, which is 300 seconds; this value
            // can never be negative, so the check below does not fire.
            long interval = TimeUnit.MINUTES.toSeconds(5);
            if (interval < 0L) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + interval + " is an invalid argument");
            }
            builder.minimumFetchInterval = interval;
        }
        RemoteConfigSettings settings = new RemoteConfigSettings(builder);
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        // Settings are applied on the Remote Config executor, so this returns before they take
        // effect.
        Tasks.call(remoteConfig.executor, new SettingsCallable(remoteConfig, settings));
    }

    @Override
    public void fetchAndActivate() {
        log("start fetch and activate");
        long timestamp = System.currentTimeMillis();
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadataClient metadataClient = fetchHandler.frcMetadata;
        long defaultInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        // Uses the interval stored by the last applied settings, so startListening must have
        // finished for the realtime interval to apply.
        long minimumInterval = metadataClient.frcMetadata.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        // Copies the custom headers so that adding the fetch type does not change the handler's
        // own map.
        HashMap headers = new HashMap(fetchHandler.customHttpHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler.FetchType.BASE.value + "/1");
        // Fetch with the stored minimum interval, then activate the fetched configs
        Task cachedTask = fetchHandler.fetchedConfigsCache.get();
        FetchContinuation continuation = new FetchContinuation(fetchHandler, minimumInterval, headers);
        // The fetch runs only after the cached fetched configs load, so it can compare against
        // them.
        Task fetchTask = cachedTask.continueWithTask(fetchHandler.executor, continuation)
                .onSuccessTask(FirebaseExecutors.directExecutor(), new SuccessHandler(9));
        RemoteConfigContinuation activation = new RemoteConfigContinuation(remoteConfig, 3);
        // Activation runs only if the fetch succeeds; FetchCompleteListener is called on success
        // or failure and gets the start time for timing.
        fetchTask.onSuccessTask(remoteConfig.executor, activation)
                .addOnCompleteListener(new FetchCompleteListener(this, timestamp));
    }

    @Override
    public Map<String, ConfigProvider.Value> getAll() {
        ConfigGetParameterHandler getHandler = this.remoteConfig.getHandler;
        // A key in both the activated and default caches is listed once; getValue decides which
        // value wins.
        Set<String> keys = new HashSet<>();
        keys.addAll(ConfigGetParameterHandler.getKeysFromCache(getHandler.activatedConfigsCache));
        keys.addAll(ConfigGetParameterHandler.getKeysFromCache(getHandler.defaultConfigsCache));
        HashMap<String, FirebaseRemoteConfigValue> values = new HashMap<>();
        for (String key : keys) {
            values.put(key, getHandler.getValue(key));
        }
        ArrayList<Pair<String, ConfigValue>> pairs = new ArrayList<>(values.size());
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : values.entrySet()) {
            FirebaseRemoteConfigValue value = entry.getValue();
            Intrinsics.checkExpressionValueIsNotNull(value, "it.value");
            pairs.add(new Pair<>(entry.getKey(), new ConfigValue(value)));
        }
        // Returns one ConfigValue wrapper per key; an empty map means neither cache has any keys.
        return MapsKt.toMap(pairs);
    }

    public static final class ConfigValue implements ConfigProvider.Value {
        public final FirebaseRemoteConfigValue config;

        public ConfigValue(FirebaseRemoteConfigValue config) {
            super();
            this.config = config;
        }

        @Override
        public final String getString(String defaultValue, Function1<? super Exception, ?> errorAction) {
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
    public ConfigProvider.Value getSwitch() {
        // The switch value is always wrapped, even when the key is missing from both caches.
        FirebaseRemoteConfigValueImpl value = this.remoteConfig.getHandler.getValue("config_switch");
        return new ConfigValue(value);
    }

    @Override
    public void setDefaults(Map<String, ? extends Object> defaults) {
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        HashMap extracted = new HashMap();
        // A null value throws on toString, so every default must be non-null.
        for (Map.Entry entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                // Byte arrays are decoded with the platform default charset, not shown as an array
                // reference.
                extracted.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                extracted.put((String) entry.getKey(), value.toString());
            }
        }
        ConfigContainer container;
        try {
            ConfigContainer.Builder builder = ConfigContainer.newBuilder();
            builder.builderConfigsJson = new JSONObject(extracted);
            container = builder.build();
        } catch (JSONException e) {
            Tasks.forResult(null);
            return;
        }
        remoteConfig.defaultConfigsCache.put(container).onSuccessTask(FirebaseExecutors.directExecutor(), new MultiCallback(10));
    }
}
