/*
 * Pairs an ad unit id with the ad object fetched from CacheManager when the slot is built, the
 * view that shows it and a refresh listener. refresh drops the unit's cached resource from
 * CacheManager and then notifies the listener, which is how FlowAdRefreshListener rebinds and
 * redraws the slot. Two slots are equal when they share the same non-null unitId.
 */
package com.obmeren.pdf.ad;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.View;

import unnamed.AdAdapter;
import unnamed.CacheManager;
import unnamed.Marker2;

/**
 * 广告插槽容器，用以记录广告单元和广告对象
 */
public final class AdSlot {

    public String unitId = null;

    /**
     * 广告对象，来自缓存管理器，也可能为空
     */
    public final AdAdapter adObject = CacheManager.INSTANCE.getResource(null);

    public View adView;

    /**
     * 广告刷新监听
     */
    public AdRefreshListener listener;

    public boolean hidden;

    public boolean refreshing;

    public AdSlot() {
        this(0);
    }

    public AdSlot(int i) {}

    public final void refresh() {
        CacheManager cacheManager = CacheManager.INSTANCE;
        cacheManager.removeResource(unitId, false);
        if (listener != null) {
            listener.onAdRefresh();
        }
    }

    /**
     * 广告刷新监听
     */
    public interface AdRefreshListener {
        void onAdRefresh();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AdSlot)) return false;
        AdSlot slot = (AdSlot) o;
        // When the unit ids differ or this slot's unitId is null, equality falls back to the ad
        // objects. The other slot's object must be non-null and either be the same instance as
        // this one or be a Marker2 while this one is also a Marker2. TextUtils.equals(null, null)
        // is true, so any two Marker2 objects count as equal.
        if (!Intrinsics.areEqual(slot.unitId, unitId) || unitId == null) {
            CacheManager cacheManager;
            AdAdapter that = slot.adObject;
            if (that != null) {
                cacheManager = CacheManager.INSTANCE;
                AdAdapter obj = adObject;
                if (that == obj
                        || obj != null && (
                        that == obj || ((obj instanceof Marker2) && (that instanceof Marker2)) && (TextUtils.equals(null, null)
                     && TextUtils.equals(null, null) && TextUtils.equals(null, null)
                     && TextUtils.equals(null, null) && TextUtils.equals(null, null)
                     )
                )) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
