package com.obmeren.pdf.ad;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import unnamed.AdHolder;
import unnamed.AdListener;
import unnamed.CacheManager;

/**
 * A list or page slot that shows the ad cached under its AdSlot's unit id, inflated from
 * adLayoutId through AdHolder; it stays hidden while the slot has no ad.
 */
public class FlowAdView extends FrameLayout {
    public boolean autoShow = true;
    public int adLayoutId;
    public int showAnimationId;
    public AdSlot adSlot;
    public AdHolder adHolder;
    public AdSlot.AdRefreshListener refreshListener;
    public AdListener adListener;

    public FlowAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdShowAnimation(int animationId) {
        showAnimationId = animationId;
    }

    public void setOnAdRefreshListener(AdSlot.AdRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Takes the slot and listens to its refreshes; the ad is shown at once only with autoShow.
     */
    public void bind(AdSlot slot) {
        bindSlot(slot);
        slot.listener = new FlowAdRefreshListener(this, slot);
        if (autoShow) {
            updateAd();
        }
    }

    public void setAdLayoutId(int layoutId) {
        adLayoutId = layoutId;
    }

    /** A list row's slot: bound as by bind, so its ad shows once cached. */
    public void setAdSlot(AdSlot slot) {
        bind(slot);
    }

    public void bindSlot(AdSlot slot) {
        adSlot = slot;
    }

    /**
     * Binds the slot's cached ad into the ad layout and shows it, or hides this view when there is
     * none.
     */
    public void updateAd() {
        AdSlot slot = adSlot;
        if (slot == null || adLayoutId == 0 || !CacheManager.INSTANCE.hasResource(slot.unitId)) {
            setVisibility(View.GONE);
            return;
        }
        if (adHolder == null) {
            adHolder = new AdHolder(LayoutInflater.from(getContext()), adLayoutId, null, null);
        }
        Intent intent = new Intent();
        intent.putExtra("key_1", slot.unitId);
        if (!adHolder.getAdView().getAdViewInterface().bindAd(intent)) {
            setVisibility(View.GONE);
            return;
        }
        View view = adHolder.getAdView();
        ViewParent parent = view.getParent();
        if (parent != this) {
            removeAllViews();
            addView(adHolder.prepareView());
        }
        slot.adView = view;
        setVisibility(View.VISIBLE);
        if (showAnimationId > 0) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), showAnimationId));
        }
    }
}
