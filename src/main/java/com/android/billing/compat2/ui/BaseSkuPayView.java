/*
 * Payment page that shows offers as a list of price button groups, each pairing a layout with
 * title, body and progress views and an offer. refresh runs updatePriceButtonGroup on every group,
 * then onGroupsRefreshed, then onRefreshFinished; the base bodies are empty for subclasses.
 * selectOffer moves the selection to one group, keeps each group's selected flag and its layout's
 * selected state in step, records that group's offer as current and refreshes.
 */
package com.android.billing.compat2.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billing.compat.R;
import com.android.billing.compat2.ProductOffer;

import java.util.ArrayList;
import java.util.Iterator;


public class BaseSkuPayView extends BasePayView {
    public ArrayList<PriceButtonGroup> priceButtonGroups = new ArrayList<PriceButtonGroup>();

    public final void setFreeSwitch(boolean enabled) {
    }

    public final ArrayList<PriceButtonGroup> getPriceButtonGroups() {
        return this.priceButtonGroups;
    }

    public final void setPriceButtonGroups(ArrayList<PriceButtonGroup> priceButtonGroups) {
        Intrinsics.checkNotNullParameter(priceButtonGroups, "<set-?>");
        this.priceButtonGroups = priceButtonGroups;
    }

    public void refresh() {
        for (PriceButtonGroup priceButtonGroup : priceButtonGroups) {
            updatePriceButtonGroup(priceButtonGroup);
        }
        onGroupsRefreshed();
        onRefreshFinished();
    }

    public void onGroupsRefreshed() {
    }

    public void updatePriceButtonGroup(PriceButtonGroup priceButtonGroup) {
        Intrinsics.checkNotNullParameter(priceButtonGroup, "priceButtonGroup");
    }

    public void onRefreshFinished() {
    }

    public final void selectOffer(ProductOffer offer) {
        Object current = this.getCurrentSelectProductOffer();
        // Reselecting the current offer returns at once, with no selection change and no refresh.
        if (current == null || !Intrinsics.areEqual(this.getCurrentSelectProductOffer(), offer)) {
            Iterator groupIterator = this.priceButtonGroups.iterator();

            Object match;
            while (true) {
                if (!groupIterator.hasNext()) {
                    match = null;
                    break;
                }

                Object candidate = groupIterator.next();
                PriceButtonGroup group = (PriceButtonGroup) candidate;
                if (Intrinsics.areEqual(offer, group.offer)) {
                    match = candidate;
                    break;
                }
            }

            // without a group showing the offer, the last group is taken
            PriceButtonGroup target;
            if (match != null) {
                target = (PriceButtonGroup) match;
            } else {
                target = (PriceButtonGroup) CollectionsKt.lastOrNull(this.priceButtonGroups);
            }

            // The current offer becomes target.offer, which after the fallback can differ from the
            // argument: with groups offering a, b and c, selectOffer(x) selects the c group and
            // makes c current. A null offer or an empty group list changes no selection, but
            // refresh still runs.
            if (target != null && offer != null) {
                Iterator resetIterator = this.priceButtonGroups.iterator();

                // Every group is cleared first so only the target ends up selected.
                while(resetIterator.hasNext()) {
                    PriceButtonGroup other = (PriceButtonGroup)resetIterator.next();
                    other.selected = false;
                    other.layout.setSelected(other.selected);
                }

                target.selected = true;
                target.layout.setSelected(target.selected);
                this.setCurrentSelectProductOffer(target.offer);
            }

            this.refresh();
        }
    }

    /**
     * selected mirrors layout.setSelected and is written together with it in selectOffer; offer is
     * the field selectOffer matches against, separate from the offer getProductOffer reads from
     * the layout tag.
     */
    public static  class PriceButtonGroup {
        public final View layout;
        public final TextView titleView;
        public final TextView bodyView;
        public final TextView footerView;
        public final ProgressBar progressBar;
        public boolean selected;

        public final ProductOffer getProductOffer() {
            // Returns null when the tag under id_product_offer is missing or is not a
            // ProductOffer.
            Object raw = this.layout.getTag(R.id.id_product_offer);
            return raw instanceof ProductOffer ? (ProductOffer)raw : null;
        }

        public boolean highlighted;

        public ProductOffer offer;

        public PriceButtonGroup(View layout, TextView titleView, TextView bodyView, ProgressBar progressBar) {
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(titleView, "titleView");
            Intrinsics.checkNotNullParameter(bodyView, "bodyView");
            Intrinsics.checkNotNullParameter(progressBar, "progressBar");
            this.layout = layout;
            this.titleView = titleView;
            this.bodyView = bodyView;
            // footerView is always null when built by this constructor.
            this.footerView = null;
            this.progressBar = progressBar;
        }
    }

    public BaseSkuPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSkuPayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
