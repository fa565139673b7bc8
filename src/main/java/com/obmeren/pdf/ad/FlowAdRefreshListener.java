/*
 * Handles an AdSlot refresh by binding that slot to its FlowAdView again, redrawing and updating
 * the ad, then passing the event on to the view's own refresh listener.
 */
package com.obmeren.pdf.ad;

public final class FlowAdRefreshListener implements AdSlot.AdRefreshListener {
    public final FlowAdView view;
    public final AdSlot slot;

    public FlowAdRefreshListener(FlowAdView v, AdSlot adSlot) {
        view = v;
        slot = adSlot;
    }

    @Override
    public final void onAdRefresh() {
        var view = this.view;
        // Binding comes before invalidate and updateAd so that both work on the refreshed slot.
        view.bindSlot(slot);
        view.invalidate();
        view.updateAd();
        if (view.refreshListener != null) {
            view.refreshListener.onAdRefresh();
        }
    }
}
