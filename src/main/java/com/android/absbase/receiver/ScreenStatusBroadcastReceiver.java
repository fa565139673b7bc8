package com.android.absbase.receiver;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import unnamed.AppContextHolder;

/**
 * Registers itself on the application context during class initialization; listeners go in
 * screenStatusListeners.
 */
public final class ScreenStatusBroadcastReceiver extends BroadcastReceiver {

    public interface ScreenStatusListener {
        void onScreenEvent(Context context, Intent intent);

        void onUserPresent(Context context, Intent intent);

        void onScreenOn(Context context, Intent intent);

        void onScreenOff(Context context, Intent intent);
    }

    public static final class Base64Decoder {
        /**
         * The first parameter is not used. Base64 flag 0 is DEFAULT; malformed input makes
         * Base64.decode throw IllegalArgumentException.
         */
        public static final String decodeBase64(Base64Decoder base64Decoder, String str) {
            byte[] decode = Base64.decode(str, 0);
            return decode != null ? new String(decode, Charsets.UTF_8) : "";
        }
    }

    /**
     * Values may be listeners or WeakReferences to them; any other object is skipped without
     * notice.
     */
    public static final ConcurrentHashMap<Integer, Object> screenStatusListeners = new ConcurrentHashMap<>();
    public static final Base64Decoder decoder = new Base64Decoder();

    // 屏幕状态广播
    public static final MutableLiveData<Pair<String, Intent>> screenStatusLiveData;
    public static final String firstScreenAction;
    public static final String secondScreenAction;
    public static final String thirdScreenAction;

    static {
        // Needs AppContextHolder.appContext to be non-null when the class first loads. Registered
        // once and never unregistered.
        ScreenStatusBroadcastReceiver receiver = new ScreenStatusBroadcastReceiver();
        screenStatusLiveData = new MutableLiveData<>();
        firstScreenAction = Base64Decoder.decodeBase64(decoder, "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlNDUkVFTl9PTg==");
        secondScreenAction = Base64Decoder.decodeBase64(decoder, "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlNDUkVFTl9PRkY=");
        thirdScreenAction = Base64Decoder.decodeBase64(decoder, "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlVTRVJfUFJFU0VOVA==");
        IntentFilter filter = new IntentFilter();
        filter.addAction(secondScreenAction);
        filter.addAction(firstScreenAction);
        filter.addAction(thirdScreenAction);
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // No null check on intent, unlike the other receivers.
        String action = intent.getAction();
        screenStatusLiveData.postValue(new Pair<>(action == null ? "" : action, intent));

        // Takes a snapshot of the live listeners first, so callbacks that change the map do not
        // disturb this pass.
        Collection<Object> screenStatusListenersArray = screenStatusListeners.values();
        List<ScreenStatusListener> screenStatusListenersArrayList = new ArrayList<>();
        for (Object object : CollectionsKt.toList(screenStatusListenersArray)) {
            ScreenStatusListener listener = null;
            if (object instanceof ScreenStatusListener) {
                listener = (ScreenStatusListener) object;
            } else if (object instanceof WeakReference) {
                // Cleared weak references are skipped here but stay in the map; nothing removes
                // them.
                Object reference = ((WeakReference<?>) object).get();
                if (reference instanceof ScreenStatusListener) {
                    listener = (ScreenStatusListener) reference;
                }
            }
            if (listener != null) {
                screenStatusListenersArrayList.add(listener);
            }
        }

        for (ScreenStatusListener listener : screenStatusListenersArrayList) {
            // Every listener gets the generic event first, then at most one action-specific
            // callback.
            listener.onScreenEvent(context, intent);
            if (Intrinsics.areEqual(secondScreenAction, action)) {
                listener.onScreenOff(context, intent);
            } else if (Intrinsics.areEqual(firstScreenAction, action)) {
                listener.onScreenOn(context, intent);
            } else if (Intrinsics.areEqual(thirdScreenAction, action)) {
                listener.onUserPresent(context, intent);
            }
        }
    }
}
